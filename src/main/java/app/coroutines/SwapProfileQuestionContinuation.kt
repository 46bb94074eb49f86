/*
 * Swaps two recorded question slots in the user's profile question list and saves the result. The
 * list becomes a template, and each slot's recording metadata is read. The UUID, volume samples
 * and playback speed are exchanged together, so each recording keeps its own samples and speed.
 * Saving runs on the IO dispatcher, and on success the saved list goes to setList. Unlike the
 * image swap, only the overall profile update state is tracked. It moves from in progress to
 * successful or failed, then back to not started after a short pause.
 */
package app.coroutines

import app.models.Failure
import app.models.Success
import app.repository.updateProfileQuestionListSuspend
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.getAudioRecordingMetaData
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.setProfileUpdateState
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.toQuestionListTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun LoggedInUserViewModel.swapProfileQuestionContinuation(
    sourceList: UserProfileQuestionList,
    firstIndex: Int,
    secondIndex: Int,
    setList: (UserProfileQuestionList) -> Unit,
) {
    // Without a loaded profile it returns before any state changes.
    val profile = getUserProfile() ?: return
    profileUpdateState.value = SyncStatus.IN_PROGRESS
    val profileQuestionList = toQuestionListTemplate(this, sourceList)

    val atMetaData = getAudioRecordingMetaData(this, profileQuestionList, firstIndex)
    val withMetaData = getAudioRecordingMetaData(this, profileQuestionList, secondIndex)
    Logger.info("swapProfileImage(%s, %s) atMetaData = $firstIndex, withMetaData = $secondIndex",
        firstIndex, secondIndex
    )
    // Missing metadata for either index cancels the swap. It resets the update state and saves
    // nothing.
    if (atMetaData == null || withMetaData == null) {
        setProfileUpdateState(this, SyncStatus.NOT_STARTED)
        return
    }
    // Only indices 0 to 2 map to question1 to question3, and any other index changes nothing on
    // that side. For example, swapping 1 and 2 moves the third recording's three fields into
    // question2 and the second recording's fields into question3.
    when (firstIndex) {
        0 -> {
            profileQuestionList.question1UUID = withMetaData.uuid
            profileQuestionList.question1VolumeSamples = withMetaData.volumeSamples
            profileQuestionList.question1PlaybackSpeed = withMetaData.playbackSpeed
        }
        1 -> {
            profileQuestionList.question2UUID = withMetaData.uuid
            profileQuestionList.question2VolumeSamples = withMetaData.volumeSamples
            profileQuestionList.question2PlaybackSpeed = withMetaData.playbackSpeed
        }
        2 -> {
            profileQuestionList.question3UUID = withMetaData.uuid
            profileQuestionList.question3VolumeSamples = withMetaData.volumeSamples
            profileQuestionList.question3PlaybackSpeed = withMetaData.playbackSpeed
        }
    }
    when (secondIndex) {
        0 -> {
            profileQuestionList.question1UUID = atMetaData.uuid
            profileQuestionList.question1VolumeSamples = atMetaData.volumeSamples
            profileQuestionList.question1PlaybackSpeed = atMetaData.playbackSpeed
        }
        1 -> {
            profileQuestionList.question2UUID = atMetaData.uuid
            profileQuestionList.question2VolumeSamples = atMetaData.volumeSamples
            profileQuestionList.question2PlaybackSpeed = atMetaData.playbackSpeed
        }
        2 -> {
            profileQuestionList.question3UUID = atMetaData.uuid
            profileQuestionList.question3VolumeSamples = atMetaData.volumeSamples
            profileQuestionList.question3PlaybackSpeed = atMetaData.playbackSpeed
        }
    }
    // Save the swapped question list.
    val job = withContext(Dispatchers.IO) {
        // The save is a suspend call but is still run on the IO dispatcher.
        mediaRepository.updateProfileQuestionListSuspend(profile.uuid, profileQuestionList)
    }
    when (job) {
        is Success -> {
            Logger.info("swapProfileQuestion(%s, %s): Swap successful", firstIndex, secondIndex)
            // Hand the updated question list back to the caller
            setList.invoke(job.data)
            setProfileUpdateState(this, SyncStatus.SUCCESSFUL)
            delay(300L)
        }
        is Failure -> {
            Logger.withTag("LoggedInUserViewModel").error(
                "swapProfileQuestion(%s, %s): Failed to swap profile question",
                job.error, firstIndex, secondIndex
            )
            setProfileUpdateState(this, SyncStatus.FAILED)
            // The pause lets the failed state show before the reset below.
            delay(300L)
        }
    }
    // Runs after either outcome to return the update state to not started.
    setProfileUpdateState(this, SyncStatus.NOT_STARTED)
}
