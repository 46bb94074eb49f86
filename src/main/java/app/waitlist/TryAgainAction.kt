/*
 * Wraps a connections refresh for one profile in a no-argument callback, passing flag as the
 * interest value and setting delayFirst.
 */
package app.waitlist

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class TryAgainAction(
    val profile: UserProfile,
    val analyticsViewModel: AnalyticsViewModel?,
    val connectionsViewModel: ConnectionsViewModel?,
    val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        // Nothing runs when connectionsViewModel is null. A null analyticsViewModel is passed
        // through unchanged.
        connectionsViewModel?.refreshConnections(
            requestor = "SelectCityView (Try Again)",
            loggedInUserProfile = profile,
            loggedInUserInterested = flag,
            delayFirst = true,
            eventsViewModel = analyticsViewModel
        )
    }
}
