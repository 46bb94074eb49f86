/*
 * Callback that passes its text, the extended profile's height and the height visibility setting
 * to heightRoute. A null navigator or route does nothing.
 */
package app.profile.edit

import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileVisibility

class ProfileVisibilityAction(
    private val callbacks: ProfileNavigator?,
    private val text: String,
    private val profile: UserProfile,
    private val visibility: UserProfileVisibility,
) : () -> Unit {
    override fun invoke() {
        callbacks?.heightRoute?.invoke(text, profile.extendedProfile.height, visibility.height)
    }
}
