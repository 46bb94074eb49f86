/*
 * Runs when the pause switch changes. It sets the shared UI state first, then, if a profile
 * exists, logs an analytics event and sends a copy of the profile with isPaused set to YES or NO.
 * Without a profile, only the local state changes.
 */
package app.account

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

class PauseToggleHandler(val pausedState: MutableState<Boolean>, val userProfile: UserProfile?, val analyticsViewModel: AnalyticsViewModel?, val loggedInUserViewModel: LoggedInUserViewModel) : Function1<Boolean, Unit> {
    override fun invoke(shouldPause: Boolean) {
        // This runs before the null check, so the switch moves even when there is no profile to
        // save.
        pausedState.value = shouldPause
        // The flag is written to the object copy() returns, and that object is what goes to
        // updateBaseProfile.
        val updatedProfile = userProfile?.copy()
        if (updatedProfile != null) {
            if (shouldPause) {
                analyticsViewModel?.trackEvent("Paused Profile", null)
                updatedProfile.isPaused = NoYes.YES
            } else {
                analyticsViewModel?.trackEvent("Unpaused Profile", null)
                updatedProfile.isPaused = NoYes.NO
            }
            loggedInUserViewModel.updateBaseProfile(updatedProfile)
        }
    }
}
