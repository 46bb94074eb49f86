package app.coroutines

import app.models.Success
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the visibility update only after the Instagram update succeeds. Each successful call
 * replaces the stored profile with the returned data.
 */
suspend fun profileInstagramTask(
    viewModel: LoggedInUserViewModel,
    profile: UserProfile
) {
    viewModel.setProfileUpdateState(LoadStatus.IN_PROGRESS)
    val firstUpdateResult = withContext(Dispatchers.IO) {
        viewModel.userRepository.updateProfileInstagram(profile)
    }

    if (firstUpdateResult is Success) {
        viewModel.setUserProfile(firstUpdateResult.data)

        val secondUpdateResult = withContext(Dispatchers.IO) {
            viewModel.userRepository.updateProfileVisibility(profile)
        }

        if (secondUpdateResult is Success) {
            viewModel.setUserProfile(secondUpdateResult.data)
            viewModel.profileUpdateState.value = LoadStatus.SUCCESSFUL
        }

    } else {
        viewModel.setProfileUpdateState(LoadStatus.FAILED)
    }


    // Keeps the final state visible for 300 ms before it resets to NOT_STARTED.
    delay(300)
    viewModel.setProfileUpdateState(LoadStatus.NOT_STARTED)
}
