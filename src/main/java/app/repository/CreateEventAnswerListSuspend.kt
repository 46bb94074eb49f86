/*
 * Packs up to three recordings into an EventAnswerListTemplate and submits it through
 * persistAndCache, returning the created EventAnswerList in a Result. The recordings are drained
 * from a mutable copy one at a time, so the slots fill in list order and any recordings after the
 * third are never sent. The result is cached in the default media URL cache under a key built from
 * all three string arguments.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.server.EventAnswerListResponse
import io.pellario.tbc.model.template.EventAnswerListTemplate

suspend fun MediaRepository.createEventAnswerListSuspend(sessionKey: String,
                                                         localeId: String,
                                                         eventType: String,
                                                         answerList: List<AudioRecordingMetaData>): Result<EventAnswerList> {
    // Taking a copy keeps removeFirst from changing the caller's list; with five recordings, two
    // entries are still left in the copy when the third slot is filled.
    val answerListCopy = answerList.toMutableList()
    val answerListTemplate = EventAnswerListTemplate(
            eventUUID = sessionKey,
            forProfileUUID = localeId,
            byProfileUUID = eventType)

    // Each of the first three recordings fills one answer slot in order.
    if (!answerListCopy.isEmpty()) {
        val answer1 = answerListCopy.removeFirst()
        answerListTemplate.answer1UUID = answer1.uuid
        answerListTemplate.answer1VolumeSamples = answer1.volumeSamples
        answerListTemplate.answer1PlaybackSpeed = answer1.playbackSpeed
    }

    // Reached only if a second recording remains; with a single recording, slots two and three
    // stay unset.
    if (!answerListCopy.isEmpty()) {
        val answer2 = answerListCopy.removeFirst()
        answerListTemplate.answer2UUID = answer2.uuid
        answerListTemplate.answer2VolumeSamples = answer2.volumeSamples
        answerListTemplate.answer2PlaybackSpeed = answer2.playbackSpeed
    }

    if (!answerListCopy.isEmpty()) {
        val answer3 = answerListCopy.removeFirst()
        answerListTemplate.answer3UUID = answer3.uuid
        answerListTemplate.answer3VolumeSamples = answer3.volumeSamples
        answerListTemplate.answer3PlaybackSpeed = answer3.playbackSpeed
    }

    val key = buildTripleKey(sessionKey, localeId, eventType)
    return persistAndCache(
            "createEventAnswerList",
            { mediaService.createEventAnswerList(answerListTemplate) },
            defaultMediaUrlCache,
            key,
            defaultMediaUrlCacheTtl,
            EventAnswerListResponse::eventAnswerList
    )
}
