/*
 * Retry callback for an inactive city. When invoked, it asks the connections view model to refresh
 * connections for the given profile, passing the interest flag and analytics view model. It delays
 * the first attempt and tags the request with a fixed requestor label.
 */
package app.waitlist

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel

class InactiveCityRetryAction(
    private val profile: UserProfile,
    private val analyticsViewModel: AnalyticsViewModel?,
    private val connectionsViewModel: ConnectionsViewModel?,
    private val enabled: Boolean
) : () -> kotlin.Unit {
    override operator fun invoke() {
        // Does nothing when connectionsViewModel is null.
        connectionsViewModel?.refreshConnections(
            requestor = "SelectInactiveCity (Try Again)",
            loggedInUserProfile = profile,
            loggedInUserInterested = enabled,
            delayFirst = true,
            eventsViewModel = analyticsViewModel
        )
    }
}
