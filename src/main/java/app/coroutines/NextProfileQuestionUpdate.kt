/*
 * Pushes a fresh question list into the next-profile slots of a UserViewModel. It publishes the
 * recording count and the list, then refreshes only those of slots 0 to 2 whose stored uuid
 * differs. Finally it returns the result of checkIfNextProfileLoadComplete, or null when no next
 * profile uuid is set.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.UserViewModel

suspend fun processNextProfileQuestionListUpdate(
    viewModel: UserViewModel,
    questionList: UserProfileQuestionList,
): Unit? {
    val audioRecordingMetaDataList = questionList.toAudioRecordingMetaDataList()
    viewModel.nextQuestionsLoaded.value = audioRecordingMetaDataList.size
    viewModel.nextQuestions.value = questionList
    // Indices above 2 match no branch, so five recordings set nextQuestionsLoaded to 5 but fill
    // only three slots.
    audioRecordingMetaDataList.forEachIndexed { index, metaData ->
        when (index) {
            0 -> {
                // An empty slot has a null uuid, which never matches, so it is always filled.
                if (viewModel.nextQuestionFile0.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateNextProfileQuestion(index, metaData)
                }
            }
            1 -> {
                if (viewModel.nextQuestionFile1.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateNextProfileQuestion(index, metaData)
                }
            }
            2 -> {
                if (viewModel.nextQuestionFile2.value?.metaData?.uuid != metaData.uuid) {
                    viewModel.updateNextProfileQuestion(index, metaData)
                }
            }
        }
    }

    return viewModel.nextProfileUuid?.let {
        viewModel.checkIfNextProfileLoadComplete(
            profileId = it
        )
    }
}
