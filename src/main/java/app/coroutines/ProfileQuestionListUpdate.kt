/*
 * Applies a question list to the current profile's three question slots. It records the count and
 * the list, then calls updateQuestion for each of slots 0 to 2 whose recording uuid has changed.
 * Last, it asks the view model whether the profile load is complete, returning null when
 * profileUuid is unset.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.UserViewModel

suspend fun processProfileQuestionListUpdate(
    viewModel: UserViewModel,
    questionList: UserProfileQuestionList,
): Unit? {
    val audioRecordingMetaDataList = questionList.toAudioRecordingMetaDataList()
    viewModel.questionsLoaded.value = audioRecordingMetaDataList.size
    // questionUrl0 receives the whole question list, not a single URL.
    viewModel.questionUrl0.value = questionList
    // Only indices 0 to 2 are handled, and any further recordings are counted but never loaded.
    audioRecordingMetaDataList.forEachIndexed { index, metaData ->
        when (index) {
            0 -> {
                // Matching uuids skip a reload of a recording the slot already holds.
                if (viewModel.questionFile0.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateQuestion(
                        index = index,
                        recordingMetaData = metaData
                    )
                }
            }
            1 -> {
                if (viewModel.questionFile1.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateQuestion(
                        index = index,
                        recordingMetaData = metaData
                    )
                }
            }
            2 -> {
                if (viewModel.questionFile2.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateQuestion(
                        index = index,
                        recordingMetaData = metaData
                    )
                }
            }
        }
    }
    return viewModel.profileUuid?.let {
        viewModel.checkIfLoadComplete(
            profileId = it
        )
    }
}
