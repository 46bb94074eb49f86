/*
 * Swaps two photo slots in the user's profile image list and saves the result. The given list is
 * copied into a template, both slots' UUIDs are read and exchanged, and the template is saved
 * through an update job on the IO dispatcher. Shared states (the overall profile update state and
 * one upload state per index) go to in progress first. They then become successful or failed and
 * return to not started after a short pause. The caller receives the saved list through setList
 * only on success.
 */
package app.coroutines

import app.models.Failure
import app.models.Success
import app.repository.UpdateProfileImageListJob
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.template.UserProfileImageListTemplate
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.getPhotoUuid
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.setPhotoUploadState
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.setProfileUpdateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun LoggedInUserViewModel.swapProfileImageContinuation(
    firstIndex: Int,
    secondIndex: Int,
    sourceList: UserProfileImageList,
    setList: (UserProfileImageList) -> Unit
) {
    // Without a loaded profile it returns before touching any state.
    val profile = getUserProfile() ?: return
    profileUpdateState.value = SyncStatus.IN_PROGRESS
    setPhotoUploadState(this, firstIndex, SyncStatus.IN_PROGRESS)
    setPhotoUploadState(this, secondIndex, SyncStatus.IN_PROGRESS)

    // Building a new template means the slots are reassigned on this object and not on sourceList.
    val profileImageList = UserProfileImageListTemplate(
        profileUUID = sourceList.profileUUID,
        image1UUID = sourceList.image1UUID,
        image2UUID = sourceList.image2UUID,
        image3UUID = sourceList.image3UUID,
        image4UUID = sourceList.image4UUID,
        image5UUID = sourceList.image5UUID,
        image6UUID = sourceList.image6UUID
    )

    val atImageUUID = getPhotoUuid(this, profileImageList, firstIndex)
    val withImageUUID = getPhotoUuid(this, profileImageList, secondIndex)
    Logger.info("swapProfileImage(%s, %s) atImageUUID = ${atImageUUID}, withImageUUID = ${withImageUUID}",
        firstIndex, secondIndex)
    // A missing or empty UUID in either slot aborts the swap. It resets all three states and saves
    // nothing.
    if (atImageUUID.isNullOrEmpty() || withImageUUID.isNullOrEmpty()) {
        setProfileUpdateState(this, SyncStatus.NOT_STARTED)
        setPhotoUploadState(this, firstIndex, SyncStatus.NOT_STARTED)
        setPhotoUploadState(this, secondIndex, SyncStatus.NOT_STARTED)
        return
    }
    // Indices 0 to 5 map to image1 to image6, and any other index leaves that side unchanged. For
    // example, swapping 0 and 2 puts the third UUID in image1 and the first UUID in image3. Equal
    // indices write a slot's own UUID back.
    when (firstIndex) {
        0 -> profileImageList.image1UUID = withImageUUID
        1 -> profileImageList.image2UUID = withImageUUID
        2 -> profileImageList.image3UUID = withImageUUID
        3 -> profileImageList.image4UUID = withImageUUID
        4 -> profileImageList.image5UUID = withImageUUID
        5 -> profileImageList.image6UUID = withImageUUID
    }
    when (secondIndex) {
        0 -> profileImageList.image1UUID = atImageUUID
        1 -> profileImageList.image2UUID = atImageUUID
        2 -> profileImageList.image3UUID = atImageUUID
        3 -> profileImageList.image4UUID = atImageUUID
        4 -> profileImageList.image5UUID = atImageUUID
        5 -> profileImageList.image6UUID = atImageUUID
    }
    // Save the swapped image list.
    val job = withContext(Dispatchers.IO) {
        UpdateProfileImageListJob(mediaRepository, profile.uuid, profileImageList).execute()
    }
    // Only Success and Failure outcomes are handled.
    when (job) {
        is Success -> {
            Logger.info("swapProfileImage(%s, %s): Swap successful", firstIndex, secondIndex)
            // Hand the updated image list back to the caller
            setList.invoke(job.data)
            setProfileUpdateState(this, SyncStatus.SUCCESSFUL)
            // The pause keeps the final state visible before the reset below.
            delay(300L)
        }
        is Failure -> {
            Logger.withTag("LoggedInUserViewModel").error(
                "swapProfileImage(%s, %s): Failed to swap profile images", job.error, firstIndex, secondIndex)
            setProfileUpdateState(this, SyncStatus.FAILED)
            setPhotoUploadState(this, firstIndex, SyncStatus.FAILED)
            setPhotoUploadState(this, secondIndex, SyncStatus.FAILED)
            delay(300L)
        }
    }
    // Reached after either outcome, so a completed save leaves every state at not started.
    setProfileUpdateState(this, SyncStatus.NOT_STARTED)
    setPhotoUploadState(this, firstIndex, SyncStatus.NOT_STARTED)
    setPhotoUploadState(this, secondIndex, SyncStatus.NOT_STARTED)
}
