/*
 * Asks the media service to create a profile question list for one user and returns the mapped
 * list, passing fetch the logged-in question list cache keyed by that user id.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.model.template.UserProfileQuestionListTemplate

suspend fun createProfileQuestionListCoroutine(
    repository: MediaRepository,
    userId: String,
): Result<UserProfileQuestionList> {
    // Only the user id is set; the three list fields start as empty lists and the other six fields
    // are null.
    val template = UserProfileQuestionListTemplate(
        userId, null, emptyList(), null, null, emptyList(), null, null, emptyList(), null,
    )
    return fetch(
        tag = "createProfileQuestionList",
        block = { repository.mediaService.createProfileQuestionList(template) },
        cache = repository.loggedInQuestionListCache,
        cacheKey = userId,
        cacheMinutes = repository.questionCacheTtl,
        mapper = { it.profileQuestionList },
    )
}
