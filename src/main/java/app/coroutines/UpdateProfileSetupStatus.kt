package app.coroutines

import app.models.Success
import app.repository.UserProfileUpdate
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
    // Stage order is EMPTY_PROFILE, INCOMPLETE_PROFILE, AUDIO, AVATAR, SUBSCRIPTION,
    // SUBSCRIPTION_REQUIRED. A target at the same or an earlier stage is not saved.
    val currentStatus = profile.setupStatus
    // The setup status only ever moves forward to a later stage.
    val updateRequired = when (currentStatus) {
        // From EMPTY_PROFILE every target counts as an update, EMPTY_PROFILE included.
        ProfileSetupStatus.EMPTY_PROFILE -> {
            true
        }
        ProfileSetupStatus.INCOMPLETE_PROFILE -> {
            when (status) {
                ProfileSetupStatus.EMPTY_PROFILE -> false
                ProfileSetupStatus.INCOMPLETE_PROFILE -> false
                ProfileSetupStatus.AUDIO -> true
                ProfileSetupStatus.AVATAR -> true
                ProfileSetupStatus.SUBSCRIPTION -> true
                ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> true
            }
        }
        ProfileSetupStatus.AUDIO -> {
            when (status) {
                ProfileSetupStatus.EMPTY_PROFILE -> false
                ProfileSetupStatus.INCOMPLETE_PROFILE -> false
                ProfileSetupStatus.AUDIO -> false
                ProfileSetupStatus.AVATAR -> true
                ProfileSetupStatus.SUBSCRIPTION -> true
                ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> true
            }
        }
        ProfileSetupStatus.AVATAR -> {
            when (status) {
                ProfileSetupStatus.EMPTY_PROFILE -> false
                ProfileSetupStatus.INCOMPLETE_PROFILE -> false
                ProfileSetupStatus.AUDIO -> false
                ProfileSetupStatus.AVATAR -> false
                ProfileSetupStatus.SUBSCRIPTION -> true
                ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> true
            }
        }
        ProfileSetupStatus.SUBSCRIPTION -> {
            when (status) {
                ProfileSetupStatus.EMPTY_PROFILE -> false
                ProfileSetupStatus.INCOMPLETE_PROFILE -> false
                ProfileSetupStatus.AUDIO -> false
                ProfileSetupStatus.AVATAR -> false
                ProfileSetupStatus.SUBSCRIPTION -> false
                ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> true
            }
        }
        // SUBSCRIPTION_REQUIRED is the last stage, so no target updates from it.
        ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> {
            when (status) {
                ProfileSetupStatus.EMPTY_PROFILE -> false
                ProfileSetupStatus.INCOMPLETE_PROFILE -> false
                ProfileSetupStatus.AUDIO -> false
                ProfileSetupStatus.AVATAR -> false
                ProfileSetupStatus.SUBSCRIPTION -> false
                ProfileSetupStatus.SUBSCRIPTION_REQUIRED -> false
            }
        }
    }
    // When no update is required, nothing is logged or saved and the callback is not called.
    if (updateRequired) {
        timber.log.Timber.d(
            "updateProfileSetupStatus(): updateRequired to $status",
        )
        // The passed profile is changed before the save and keeps the new status even if the save
        // fails.
        profile.setupStatus = status
        // UserProfileUpdate is the block itself, so the repository save runs on the IO dispatcher.
        val userProfileUpdate = withContext(
            context = Dispatchers.IO,
            block = UserProfileUpdate(
                repository = viewModel.userRepository,
                userProfile = profile,
            ),
        )
        if (userProfileUpdate is Success) {
            timber.log.Timber.d(
                "updateProfileSetupStatus(): loggedInUserProfile setupStatus set to $status",
            )
            val updatedUserProfile = userProfileUpdate.data
            viewModel.setUserProfile(updatedUserProfile)
            // The callback receives the status returned by the repository, not the requested one.
            onStatusUpdated(updatedUserProfile.setupStatus)
        } else {
            // Tags the next log line.
            timber.log.Timber.tag("LoggedInUserViewModel")
            timber.log.Timber.w(
                "updateProfileSetupStatus(): " +
                            "Failed to update loggedInUserProfile setupStatus to $status",
            )
        }
    }
}
