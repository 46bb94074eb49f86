/*
 * Performs a manual logout as a callable object. It resets help prompts, clears the connections
 * model's selection and connection state, records an analytics event, then asks the user model to
 * log out. Each collaborator is optional and is skipped when null.
 */
package app.account

import app.coroutines.LoadState
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel

class LogoutAction(
    private val onboardingViewModel: OnboardingViewModel?,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val loggedInUserViewModel: LoggedInUserViewModel?
) : () -> Unit {

    override fun invoke() {
        onboardingViewModel?.resetAllHelpPrompts()

        connectionsViewModel?.let {
            it.selectedCountry = null
            it.selectedCity = null
            it.selectedCity = null
            it.connections = null
            it.countrySelectionDone = false
            it.initStatus = LoadState.NOT_STARTED
        }

        analyticsViewModel?.trackEvent(
            "Logged Out (Manually)",
            null
        )

        // Logout runs last, after the other models have been cleared.
        loggedInUserViewModel?.logout()
    }

}
