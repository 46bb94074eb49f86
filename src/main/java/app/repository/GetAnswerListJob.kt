/*
 * Loads the answer list for one media item and one user, and keeps only the list from the reply.
 * It passes fetch the logged-in user cache and a key built from both ids.
 */
package app.repository

import data.network.fetch
import io.pellario.tbc.model.server.AnswerListResponse

class GetAnswerListJob(
    private val repository: MediaRepository,
    private val mediaId: String,
    private val userId: String,
) {
    /**
     * The cache lifetime uses the user profile TTL setting.
     */
    suspend operator fun invoke() = fetch(
        block = { repository.mediaService.getAnswerList(mediaId, userId) },
        mapper = AnswerListResponse::answerList,
        cache = repository.loggedInUserCache,
        cacheKey = repository.buildKey(mediaId, userId),
        cacheMinutes = repository.userProfileCacheTtl,
        tag = "getAnswerList",
    )
}
