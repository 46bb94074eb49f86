/*
 * Sends an updated profile question list for a session and returns the server's list in a Result.
 * The list is cached in the logged-in question list cache, keyed by the session key alone, using
 * the question cache TTL.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.model.server.UserProfileQuestionListResponse
import io.pellario.tbc.model.template.UserProfileQuestionListTemplate

suspend fun MediaRepository.updateProfileQuestionListSuspend(sessionKey: String, parameters: UserProfileQuestionListTemplate): Result<UserProfileQuestionList> =
        persistAndCache(
                "updateProfileQuestionList",
                { mediaService.updateProfileQuestionList(sessionKey, parameters) },
                loggedInQuestionListCache,
                sessionKey,
                questionCacheTtl,
                UserProfileQuestionListResponse::profileQuestionList
        )
