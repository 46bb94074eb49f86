package app.profile.edit

import app.profile.navigation.ProfileNavigator
import io.pellario.tbc.model.UserProfile

/**
 * Launches the next flow based on the discoverability state of the profile.
 */
class ToggleDiscoverableAction(
    private val profile: UserProfile,
    private val callbacks: ProfileNavigator?,
) : () -> Unit {
    /**
     * Discoverable profiles go to the Instagram login route, where the flag passed is always true.
     * All others go to the gender route.
     */
    override fun invoke() {
        if (profile.isDiscoverable()) {
            callbacks?.instagramLoginRoute?.invoke(
                profile.isDiscoverable(),
                profile.preferences.visibility
            )
        } else {
            callbacks?.genderRoute?.invoke()
        }
    }
}
