/*
 * Logs an unpause event and then asks the logged-in user view model to store the profile as not
 * paused. The event is logged even when there is no profile.
 */
package ui.connections

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

internal class UnpauseProfileAction(
    private val loading: MutableState<Boolean>,
    private val profile: UserProfile?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val loggedInUserViewModel: LoggedInUserViewModel?
) : () -> Unit {

    override fun invoke() {
        analyticsViewModel?.trackEvent("Unpaused Profile", null)
        // The flag is set on the object returned by copy(), not on the held profile. Loading is
        // set to true even when no user view model is present.
        profile?.copy()?.let { update ->
            update.isPaused = NoYes.NO
            loading.value = true
            loggedInUserViewModel?.updateBaseProfile(update)
        }
    }
}
