/*
 * Callable retry that asks the connections view model to refresh again. The refresh is tagged with
 * a fixed source label and receives the profile, the enabled flag, true and the optional analytics
 * model.
 */
package app.waitlist

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class RetryCountryLoad(
    private val userProfile: UserProfile,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        // A null view model makes this a no-op.
        connectionsViewModel?.let { viewModel ->
            viewModel.refreshConnections(
                "SelectCountryView (Try Again)",
                userProfile,
                enabled,
                true,
                analyticsViewModel
            )
        }
    }
}
