/*
 * Applies a profile question list to the media view model. It stores the list and its entry count,
 * refreshes the first three questions whose uuids differ, then checks load completion for the
 * current profile.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel

suspend fun processProfileQuestionListUpdate(model: LoggedInUserMediaViewModel, it1: UserProfileQuestionList) {
        model.questionCount.value = it1.toAudioRecordingMetaDataList().size
        model.profileQuestionList.value = it1
        // Only indices 0 to 2 reach updateQuestion. A fourth entry is counted in questionCount but
        // never applied, and a list of one leaves questions two and three unchanged.
        it1.toAudioRecordingMetaDataList().forEachIndexed { index, model1 ->
            if(index == 0) {
                if(model.questionOne.value?.metaData?.uuid != model1.uuid) {
                    model.updateQuestion(0, model1)
                }
            }
            if(index == 1) {
                if(model.questionTwo.value?.metaData?.uuid != model1.uuid) {
                    model.updateQuestion(1, model1)
                }
            }
            if(index == 2) {
                if(model.questionThree.value?.metaData?.uuid != model1.uuid) {
                    model.updateQuestion(2, model1)
                }
            }
        }
        // This check runs only when currentProfileUuid is non-null.
        model.currentProfileUuid?.let { it -> model.checkIfLoadComplete(it) }
    }
