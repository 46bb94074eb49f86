/*
 * Publishes the given answer list as the selected answer, then asks the view model to download up
 * to three answer recordings. Only complete answers are collected, in order. Each recording's
 * position in that list is also its download slot. A download is requested only when the slot's
 * loaded recording has a different uuid. The downloads are requested one after another inside the
 * same suspend call.
 */
package app.coroutines

import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.viewmodel.EventAnswersViewModel

class ProcessEventAnswersJob(private val model: EventAnswersViewModel, private val list: EventAnswerList) {

    suspend fun run() {
        // The selection is set first, so it changes even when no recording needs downloading.
        model.selectedAnswer.value = list

        // An answer is only taken when every answer before it is complete
        val audioList = mutableListOf<AudioRecordingMetaData>()
        // Example: if answer 2 has no playback speed, answer 3 is skipped even when complete, so
        // audioList holds one entry; the list is always a prefix of answers 1 to 3.
        if (list.answer1UUID != null && list.answer1VolumeSamples != null && list.answer1PlaybackSpeed != null) {
            audioList.add(AudioRecordingMetaData(list.answer1UUID, list.answer1VolumeSamples, list.answer1PlaybackSpeed))
            if (list.answer2UUID != null && list.answer2VolumeSamples != null && list.answer2PlaybackSpeed != null) {
                audioList.add(AudioRecordingMetaData(list.answer2UUID, list.answer2VolumeSamples, list.answer2PlaybackSpeed))
                if (list.answer3UUID != null && list.answer3VolumeSamples != null && list.answer3PlaybackSpeed != null)
                    audioList.add(AudioRecordingMetaData(list.answer3UUID, list.answer3VolumeSamples, list.answer3PlaybackSpeed))
            }
        }

        // Only download an answer whose recording differs from the one already loaded
        for ((index, audioRecordingMetaData) in audioList.withIndex()) {
            // Index 0 is answer 1 and goes to slot answer0. An empty slot gives a null uuid, which
            // counts as different. Indexes above 2 cannot occur because audioList holds at most
            // three entries.
            when (index) {
                0 -> if (model.answer0.value?.metaData?.uuid != audioRecordingMetaData.uuid)
                    model.downloadAnswer(0, list.eventUUID, list.forProfileUUID, list.byProfileUUID, audioRecordingMetaData)
                1 -> if (model.answer1.value?.metaData?.uuid != audioRecordingMetaData.uuid)
                    model.downloadAnswer(1, list.eventUUID, list.forProfileUUID, list.byProfileUUID, audioRecordingMetaData)
                2 -> if (model.answer2.value?.metaData?.uuid != audioRecordingMetaData.uuid)
                    model.downloadAnswer(2, list.eventUUID, list.forProfileUUID, list.byProfileUUID, audioRecordingMetaData)
            }
        }
    }
}
