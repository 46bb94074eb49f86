/*
 * Click handler for retrying an empty connections list. It records an analytics event, then asks
 * the connections view model for a refresh when a logged-in profile exists.
 */
package ui.connections

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class TryAgainAction(
    private val loggedInUserProfile: UserProfile?,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val connectionsViewModel: ConnectionsViewModel,
    private val showLoader: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The event is recorded even when no profile is present and no refresh follows.
        analyticsViewModel?.trackEvent("Try Again (Connections)", null)
        loggedInUserProfile?.let {
            // showLoader is passed through as delayFirst, and the analytics view model is reused
            // as eventsViewModel.
            connectionsViewModel.refreshConnections(
                requestor = "ConnectionsView (No Connections - Try Again)",
                loggedInUserProfile = loggedInUserProfile,
                loggedInUserInterested = true,
                delayFirst = showLoader,
                eventsViewModel = analyticsViewModel,
            )
        }
    }
}
