/*
 * Retry callback for the connections screen. With no profile it does nothing; with no connection
 * it refreshes the connection list, and otherwise it reloads that connection's proposal profile.
 */
package ui.connections

import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.UserViewModel

class RetryConnectionLoad(
    private val profile : UserProfile?,
    private val connection: Connection?,
    private val connectionsViewModel : ConnectionsViewModel,
    private val showRetry : Boolean,
    private val analyticsViewModel : AnalyticsViewModel,
    private val userViewModel : UserViewModel?
) : () -> Unit {
    override fun invoke() {
        profile?.also { profile ->
            if ( connection == null )
                // Passes a fixed source label along with the stored showRetry flag.
                connectionsViewModel.refreshConnections("ConnectionsView (Try Again)", profile, showRetry, true, analyticsViewModel )
            else
                if ( userViewModel != null )
                    // This step is skipped silently when no user view model was given.
                    userViewModel.loadProfile( connection.proposalUUID )
        }
    }
}
