/*
 * Stores a new answer list in the view model and starts audio file creation for answers whose
 * recording is new. Up to three recording metadata entries are collected in answer order. Each
 * entry is then compared with the audio file the view model already holds at the same index. A
 * missing file or a different recording UUID triggers createNetworkAudioFile for that index.
 */
package app.coroutines

import app.models.NetworkAudioFile
import io.pellario.tbc.model.AnswerList
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.viewmodel.AnswersViewModel

suspend fun processAnswerListUpdate(viewModel: AnswersViewModel, answerList: AnswerList) {
    viewModel.answerList.value = answerList

    val answerRecordingMetaDataList = mutableListOf<AudioRecordingMetaData>()

    // The lets are nested, so an answer is collected only when its UUID, volume samples and
    // playback speed are all non-null and every earlier answer was collected too. For example, if
    // answer2PlaybackSpeed is null the list holds only answer 1, even when answer 3 is complete.
    answerList.answer1UUID?.let { answer1UUID ->
        answerList.answer1VolumeSamples?.let { answer1VolumeSamples ->
            answerList.answer1PlaybackSpeed?.let { answer1PlaybackSpeed ->
                answerRecordingMetaDataList.add(
                    AudioRecordingMetaData(
                        uuid = answer1UUID,
                        volumeSamples = answer1VolumeSamples,
                        playbackSpeed = answer1PlaybackSpeed,
                    )
                )

                answerList.answer2UUID?.let { answer2UUID ->
                    answerList.answer2VolumeSamples?.let { answer2VolumeSamples ->
                        answerList.answer2PlaybackSpeed?.let { answer2PlaybackSpeed ->
                            answerRecordingMetaDataList.add(
                                AudioRecordingMetaData(
                                    uuid = answer2UUID,
                                    volumeSamples = answer2VolumeSamples,
                                    playbackSpeed = answer2PlaybackSpeed,
                                )
                            )

                            answerList.answer3UUID?.let { answer3UUID ->
                                answerList.answer3VolumeSamples?.let { answer3VolumeSamples ->
                                    answerList.answer3PlaybackSpeed?.let { answer3PlaybackSpeed ->
                                        answerRecordingMetaDataList.add(
                                            AudioRecordingMetaData(
                                                uuid = answer3UUID,
                                                volumeSamples = answer3VolumeSamples,
                                                playbackSpeed = answer3PlaybackSpeed,
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // List index maps to answer slot: 0 to getAnswer1, 1 to getAnswer2, 2 to getAnswer3.
    answerRecordingMetaDataList.forEachIndexed { index, answerRecordingMetaData ->
        val currentAnswer: NetworkAudioFile? = when (index) {
            0 -> {
                viewModel.getAnswer1()
            }
            1 -> {
                viewModel.getAnswer2()
            }
            2 -> {
                viewModel.getAnswer3()
            }
            else -> {
                // At most three entries are ever added above, so this branch only skips and is not
                // reached.
                return@forEachIndexed
            }
        }
        // Download only when the answer has no file yet or its recording changed.
        if (currentAnswer?.file == null ||
            currentAnswer.metaData?.uuid != answerRecordingMetaData.uuid
        ) {
            // answerIndex is the list index, which matches the answer slot because entries are
            // added contiguously starting from answer 1.
            viewModel.createNetworkAudioFile(
                answerIndex = index,
                forProfileUUID = answerList.forProfileUUID,
                byProfileUUID = answerList.byProfileUUID,
                metaData = answerRecordingMetaData,
            )
        }
    }
}
