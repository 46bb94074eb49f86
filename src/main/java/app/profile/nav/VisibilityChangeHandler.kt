package app.profile.nav

import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class VisibilityChangeHandler(
    private val userViewModel: LoggedInUserViewModel,
) : (Boolean, Visibility) -> Unit {
    override fun invoke(connected: Boolean, newVisibility: Visibility) {
        // With no profile loaded, nothing changes or saves.
        userViewModel.userProfile?.let { userProfileExtended ->
            if (!connected) {
                // Disconnecting nulls the Instagram id, token and expiry before the save is
                // launched.
                userProfileExtended.instagram.userId = null
                userProfileExtended.instagram.token = null
                userProfileExtended.instagram.tokenExpiry = null
            }
            // The visibility choice is stored whether or not the account stays connected.
            userProfileExtended.profileVisibility.visibilityChoice = newVisibility
            userViewModel.viewModelScope.launch {
                userViewModel.userViewModelFactory.mongoDBService.updateProfileInstagram(
                    userProfileExtended
                )
            }
        }
    }
}
