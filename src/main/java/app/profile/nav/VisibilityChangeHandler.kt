/*
 * Save handler for the Instagram screen. When connected is false, it clears the stored Instagram
 * user id, token and expiry. It then sets the Instagram visibility and launches
 * profileInstagramTask on the view model's scope. Nothing happens if getUserProfile returns null.
 */
package app.profile.nav

import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.coroutines.profileInstagramTask
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class VisibilityChangeHandler(
    private val userViewModel: LoggedInUserViewModel,
) : (Boolean, Visibility) -> Unit {
    override fun invoke(connected: Boolean, newVisibility: Visibility) {
        userViewModel.getUserProfile()?.let { userProfileExtended ->
            if (!connected) {
                userProfileExtended.instagram.userId = null
                userProfileExtended.instagram.token = null
                userProfileExtended.instagram.tokenExpiry = null
            }
            userProfileExtended.visibility.instagram = newVisibility
            userViewModel.viewModelScope.launch {
                profileInstagramTask(userViewModel, userProfileExtended)
            }
        }
    }
}
