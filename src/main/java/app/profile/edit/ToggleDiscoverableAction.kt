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
     * Profiles with an active Instagram go to the Instagram account route, where the flag passed is
     * always true. All others go to the Instagram login route.
     */
    override fun invoke() {
        if (profile.hasActiveInstagram()) {
            callbacks?.instagramAccountRoute?.invoke(
                profile.hasActiveInstagram(),
                profile.visibility.instagram
            )
        } else {
            callbacks?.instagramLoginRoute?.invoke()
        }
    }
}
