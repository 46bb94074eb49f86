/*
 * Runs a two-step profile save, first an Instagram update and then a visibility update, each on
 * Dispatchers.IO, and reports progress through the view model's profileUpdateState. The stored
 * profile is replaced after each successful step, so a failure in the second step still leaves the
 * first step's result in place.
 */
package app.coroutines

import app.models.Success
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel.Companion.setProfileUpdateState
import app.repository.profileInstagramUpdate
import app.repository.ProfileVisibilityUpdate.updateProfileVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun profileInstagramTask(
    viewModel: LoggedInUserViewModel,
    profile: UserProfile
) {
    setProfileUpdateState(viewModel, LoadStatus.IN_PROGRESS)
    val firstUpdateResult = withContext(Dispatchers.IO,
        profileInstagramUpdate(viewModel.userRepository, profile)
    )

    if (firstUpdateResult is Success) {
        viewModel.setUserProfile(firstUpdateResult.data)

        // Runs only after the first step has succeeded, and it sends the original profile argument
        // rather than the profile returned by the first step.
        val secondUpdateResult = withContext(Dispatchers.IO) {
            viewModel.userRepository.updateProfileVisibility(profile)
        }

        if (secondUpdateResult is Success) {
            viewModel.setUserProfile(secondUpdateResult.data)
            viewModel.profileUpdateState.value = LoadStatus.SUCCESSFUL
        } else {
            setProfileUpdateState(viewModel, LoadStatus.FAILED)
        }

    } else {
        setProfileUpdateState(viewModel, LoadStatus.FAILED)
    }


    // Holds the final SUCCESSFUL or FAILED state for 300 ms so observers can see it, then resets
    // to NOT_STARTED for the next attempt.
    delay(300)
    setProfileUpdateState(viewModel, LoadStatus.NOT_STARTED)
}
