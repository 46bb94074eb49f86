/*
 * Replaces one of the user's three recorded profile questions in four steps: request an upload
 * URL, upload the audio file, save the updated question list, then delete the previous recording.
 * Each network step runs on Dispatchers.IO and must succeed before the next one starts. Progress
 * goes through profileUpdateState: IN_PROGRESS during the work, then FAILED, FAILED_SSL or
 * SUCCESSFUL, held for 300 ms and then reset to NOT_STARTED.
 */
package app.coroutines

import app.models.Failure
import app.models.NetworkAudioFile
import app.models.Success
import app.repository.DeleteProfileQuestion
import app.repository.UpdateProfileQuestionUrlCoroutine
import app.repository.updateProfileQuestionListSuspend
import app.repository.uploadFileToS3Coroutine
import io.pellario.tbc.model.UserProfileQuestionList
import app.utils.LogUtils.info as logI
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.setProfileUpdateState
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.toQuestionListTemplate
import javax.net.ssl.SSLException
import logging.Logger
import logging.Logger.debug as logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun updateProfileQuestionTask(
    viewModel: LoggedInUserViewModel,
    recording: NetworkAudioFile,
    position: Int,
    userProfileQuestionList: UserProfileQuestionList,
    onSuccessfullyUploaded: (UserProfileQuestionList) -> Unit
) {
    // Without a logged-in user profile, the task returns at once and leaves profileUpdateState
    // unchanged.
    val user = viewModel.getUserProfile() ?: return
    val audioFile = recording.file
    val profileUpdateState = viewModel.profileUpdateState

    if (audioFile == null) {
        logI("LoggedInUserViewModel", "No file found to upload")
        profileUpdateState.value = LoadStatus.FAILED
        delay(300)
        setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)
        return
    }

    profileUpdateState.value = LoadStatus.IN_PROGRESS
    val newQuestionUuid = recording.metaData.uuid
    // The URL is requested for the user's UUID together with the new recording's UUID.
    val setPutProfileQuestionUrl  = withContext(Dispatchers.IO) {
        UpdateProfileQuestionUrlCoroutine(viewModel.mediaRepository, user.uuid, newQuestionUuid)()
    }

    // A result that is neither Success nor Failure skips the FAILED state and the pause and resets
    // straight to NOT_STARTED; the same pattern repeats after the upload and after the list
    // update.
    if (setPutProfileQuestionUrl !is Success) {
        if (setPutProfileQuestionUrl is Failure) {
            Logger.tag("LoggedInUserViewModel").error(setPutProfileQuestionUrl.error, "Failed to retrieve PUT Profile Question url for upload")
            setProfileUpdateState(viewModel, LoadStatus.FAILED)
            delay(300)
        }
        setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)
        return
    }

    // Upload Question
    val putQuestionResult = withContext(Dispatchers.IO) {
        uploadFileToS3Coroutine(audioFile, "audio/m4a", viewModel.mediaRepository, setPutProfileQuestionUrl.data.url)
    }

    if (putQuestionResult is Success) {
        logD("updateProfileQuestion(%s) Question uploaded".format(position))
    }else{
        if (putQuestionResult is Failure) {
            Logger.tag("LoggedInUserViewModel").error(putQuestionResult.error, "updateProfileQuestion(%s) Failed to upload question".format(position))
            // An SSLException is reported as FAILED_SSL rather than the general FAILED.
            setProfileUpdateState(viewModel, if(putQuestionResult.error is SSLException){LoadStatus.FAILED_SSL}else{LoadStatus.FAILED})
            delay(300)
        }
        setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)
        return
    }


    // Update Questions in User Profile
    val updatedQuestionList = toQuestionListTemplate(viewModel, userProfileQuestionList)

    // Position 0, 1 or 2 selects question1, question2 or question3. That slot's UUID, volume
    // samples and playback speed take the recording's metadata, and the replaced UUID is kept for
    // deletion. For example, position 1 overwrites the question2 fields and returns the old
    // question2UUID. Any other position changes no slot.
    val oldQuestionUUID: String? = when (position) {
        0 -> {
            val oldUuid = updatedQuestionList.question1UUID
            updatedQuestionList.question1UUID = recording.metaData.uuid
            updatedQuestionList.question1VolumeSamples = recording.metaData.volumeSamples
            updatedQuestionList.question1PlaybackSpeed = recording.metaData.playbackSpeed
            oldUuid
        }

        1 -> {
            val oldUuid = updatedQuestionList.question2UUID
            updatedQuestionList.question2UUID = recording.metaData.uuid
            updatedQuestionList.question2VolumeSamples = recording.metaData.volumeSamples
            updatedQuestionList.question2PlaybackSpeed = recording.metaData.playbackSpeed
            oldUuid
        }

        2 -> {
            val oldUuid = updatedQuestionList.question3UUID
            updatedQuestionList.question3UUID = recording.metaData.uuid
            updatedQuestionList.question3VolumeSamples = recording.metaData.volumeSamples
            updatedQuestionList.question3PlaybackSpeed = recording.metaData.playbackSpeed
            oldUuid
        }

        else -> {""}
    }

    val updateProfileQuestionResult = withContext(Dispatchers.IO) {
        viewModel.mediaRepository.updateProfileQuestionListSuspend(user.uuid, updatedQuestionList)
    }

    if (updateProfileQuestionResult is Success) {
        // The callback receives the list returned by the server, before the old file is deleted
        // and before SUCCESSFUL is set.
        onSuccessfullyUploaded(updateProfileQuestionResult.data)
    }else{
        if (updateProfileQuestionResult is Failure) {
            Logger.tag("LoggedInUserViewModel").error(updateProfileQuestionResult.error, "updateProfileQuestion(%s) Failed to update profile question list".format(position))
            setProfileUpdateState(viewModel, LoadStatus.FAILED)
            delay(300)
        }
        setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)
        return
    }



    // Delete Old File from AWS S3
    if (oldQuestionUUID != null) {
        logI("LoggedInUserViewModel", "updateProfileQuestion(%s) Deleting old question[%s] from S3".format(position, oldQuestionUUID))
        withContext(Dispatchers.IO) {
            DeleteProfileQuestion(viewModel.mediaRepository, profileId = user.uuid, questionId = oldQuestionUUID)
        }
    }

    // The outcome of the deletion step does not affect this final state.
    setProfileUpdateState(viewModel, LoadStatus.SUCCESSFUL)
    delay(300)
    setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)

}
