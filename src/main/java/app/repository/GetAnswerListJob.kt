package app.repository

import data.network.fetch
import io.pellario.tbc.model.server.AnswerListResponse

class GetAnswerListJob(
    private val repository: MediaRepository,
    private val mediaId: String,
    private val userId: String,
) {
    /**
     * Answers are cached per media and sender pair in the logged-in user cache, expiring after the
     * profile TTL.
     */
    suspend operator fun invoke() = fetch(
        from = { repository.mediaService.getAnswerList(mediaId = mediaId, fromUserId = userId) },
        transform = AnswerListResponse::answerList,
        cache = repository.loggedInUserCache,
        cacheKey = repository.buildKey(mediaId, userId),
        cacheTime = repository.userProfileCacheTtl,
        tag = "getAnswerList",
    )
}
