/*
 * Sends recordings as a new answer list for a session and event locale, returning the created
 * AnswerList wrapped in a Result.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.AnswerList
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.server.AnswerListResponse
import io.pellario.tbc.model.template.AnswerListTemplate

suspend fun MediaRepository.createAnswerListSuspend(sessionKey: String, eventLocId: String, answerList: List<AudioRecordingMetaData>): Result<AnswerList> {
    val answerListTemplate = createAnswerListTemplate(sessionKey, eventLocId, answerList)
    // The cache key combines the session key and the event locale id, so each pair gets its own
    // cached answer list.
    val key = buildKey(sessionKey, eventLocId)
    return persistAndCache(
            "createAnswerList",
            { mediaService.createAnswerList(answerListTemplate) },
            loggedInUserCache,
            key,
            userProfileCacheTtl,
            AnswerListResponse::answerList
    )
}
