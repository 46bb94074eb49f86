/*
 * Adds a suspend MediaRepository call that sends an answer-list template, built from the
 * recordings, to mediaService through persistAndCache.
 */
package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.AudioRecordingMetaData

/**
 * The cache key is built from both ids, and the result is the response's answerList rather than
 * the whole response.
 */
suspend fun MediaRepository.updateAnswerList(
    answerListId: String,
    projectId: String,
    recordings: List<AudioRecordingMetaData>
) = createAnswerListTemplate(answerListId, projectId, recordings).let { template ->
    persistAndCache(
        "updateAnswerList",
        block = {
            mediaService.updateAnswerList(
                answerListId,
                projectId,
                template
            )
        },
        cache = loggedInUserCache,
        key = buildKey(answerListId, projectId),
        ttlMinutes = userProfileCacheTtl,
        transform = { it.answerList }
    )
}
