/*
 * Advances a user profile's setup status and saves it. A nested when decides, from the profile's
 * current status and the requested one, whether a save is needed. If so, the status is written
 * onto the profile object and the profile is saved through the view model's user repository on the
 * IO dispatcher. On Success the returned profile replaces the view model's copy and its status is
 * passed to onStatusUpdated, while a failed save is only logged.
 */
package app.coroutines

import app.models.Success
import app.repository.userProfileUpdate
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateProfileSetupStatus(
    profile: UserProfile,
    status: ProfileSetupStatus,
    viewModel: LoggedInUserViewModel,
    onStatusUpdated: (ProfileSetupStatus) -> Unit,
) {
    // Stage order is NOT_STARTED, IMAGE_SELECTION, IMAGES_SELECTED, PROMPT_SELECTION, QUESTION_SELECTION,
    // COMPLETE. A target at the same or an earlier stage is not saved.
    val currentStatus = profile.setupStatus
    // The setup status only ever moves forward to a later stage.
    val updateRequired = when (currentStatus) {
        // From NOT_STARTED every target counts as an update, NOT_STARTED included.
        ProfileSetupStatus.NOT_STARTED -> {
            true
        }
        // Every inner when lists each ProfileSetupStatus value with no else, so the expression
        // stays exhaustive. Adding a new stage to the enum makes these branches fail to compile
        // until the new stage is placed in each one.
        ProfileSetupStatus.IMAGE_SELECTION -> {
            // Example: current IMAGE_SELECTION with target PROMPT_SELECTION gives true, while
            // target IMAGE_SELECTION gives false, so nothing is saved and onStatusUpdated is not
            // called.
            when (status) {
                ProfileSetupStatus.NOT_STARTED -> false
                ProfileSetupStatus.IMAGE_SELECTION -> false
                ProfileSetupStatus.IMAGES_SELECTED -> true
                ProfileSetupStatus.PROMPT_SELECTION -> true
                ProfileSetupStatus.QUESTION_SELECTION -> true
                ProfileSetupStatus.COMPLETE -> true
            }
        }
        ProfileSetupStatus.IMAGES_SELECTED -> {
            when (status) {
                ProfileSetupStatus.NOT_STARTED -> false
                ProfileSetupStatus.IMAGE_SELECTION -> false
                ProfileSetupStatus.IMAGES_SELECTED -> false
                ProfileSetupStatus.PROMPT_SELECTION -> true
                ProfileSetupStatus.QUESTION_SELECTION -> true
                ProfileSetupStatus.COMPLETE -> true
            }
        }
        ProfileSetupStatus.PROMPT_SELECTION -> {
            when (status) {
                ProfileSetupStatus.NOT_STARTED -> false
                ProfileSetupStatus.IMAGE_SELECTION -> false
                ProfileSetupStatus.IMAGES_SELECTED -> false
                ProfileSetupStatus.PROMPT_SELECTION -> false
                ProfileSetupStatus.QUESTION_SELECTION -> true
                ProfileSetupStatus.COMPLETE -> true
            }
        }
        ProfileSetupStatus.QUESTION_SELECTION -> {
            when (status) {
                ProfileSetupStatus.NOT_STARTED -> false
                ProfileSetupStatus.IMAGE_SELECTION -> false
                ProfileSetupStatus.IMAGES_SELECTED -> false
                ProfileSetupStatus.PROMPT_SELECTION -> false
                ProfileSetupStatus.QUESTION_SELECTION -> false
                ProfileSetupStatus.COMPLETE -> true
            }
        }
        // COMPLETE is the last stage, so no target updates from it.
        ProfileSetupStatus.COMPLETE -> {
            when (status) {
                ProfileSetupStatus.NOT_STARTED -> false
                ProfileSetupStatus.IMAGE_SELECTION -> false
                ProfileSetupStatus.IMAGES_SELECTED -> false
                ProfileSetupStatus.PROMPT_SELECTION -> false
                ProfileSetupStatus.QUESTION_SELECTION -> false
                ProfileSetupStatus.COMPLETE -> false
            }
        }
    }
    if (updateRequired) {
        timber.log.Timber.d(
            "updateProfileSetupStatus(): updateRequired to $status",
        )
        // The status is set on the passed profile before the save and is not reverted if the save
        // fails, so the caller's object keeps the new status either way.
        profile.setupStatus = status
        // The block runs the repository save on the IO dispatcher.
        val userProfileUpdate = withContext(
            context = Dispatchers.IO,
            block = { userProfileUpdate(
                repository = viewModel.userRepository,
                profile = profile,
            ) },
        )
        if (userProfileUpdate is Success) {
            timber.log.Timber.d(
                "updateProfileSetupStatus(): loggedInUserProfile setupStatus set to $status",
            )
            // The view model is given the profile returned by the save, and onStatusUpdated
            // receives that profile's setupStatus rather than the requested status;
            // onStatusUpdated runs only on this path.
            val updatedUserProfile = userProfileUpdate.data
            viewModel.setUserProfile(updatedUserProfile)
            onStatusUpdated(updatedUserProfile.setupStatus)
        } else {
            // Tags the next log line.
            timber.log.Timber.tag("LoggedInUserViewModel")
            // On failure only a warning is logged: the view model's profile is not replaced and
            // onStatusUpdated is not called.
            timber.log.Timber.w(
                "updateProfileSetupStatus(): " +
                            "Failed to update loggedInUserProfile setupStatus to $status",
            )
        }
    }
}
