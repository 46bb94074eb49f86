/*
 * Logs a try-again event and then asks the connections view model to refresh. The event is logged
 * even when profile is null. In that case no refresh happens.
 */
package ui.connections

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

internal class RetryConnectionsAction(
    private val profile: UserProfile?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val connectionsViewModel: ConnectionsViewModel,
    private val fromLimit: Boolean
) : () -> Unit {

    override fun invoke() {
        analyticsViewModel?.trackEvent("Try Again (Connections)", null)
        // fromLimit is passed through unchanged, along with the fixed source label and the
        // analytics view model, which may be null.
        profile?.let { p ->
            connectionsViewModel.refreshConnections("ConnectionsView (Daily Limit - Try Again)", p, fromLimit, true, analyticsViewModel)
        }
    }
}
