/*
 * Serves as the dismiss action of the initial setup pager. If a logged-in profile is loaded, it
 * reloads that profile, refreshes connections and refreshes date details for its uuid. It then
 * navigates to ConnectionsView in every case, with the back stack popped to the start destination.
 */
package app.nav2

import androidx.navigation.NavController
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.UserViewModel

class ConnectionsSetup(
    private val viewModel: LoggedInUserViewModel,
    private val navController: NavController,
    private val userViewModel: UserViewModel,
    private val connectionsViewModel: ConnectionsViewModel,
    private val isLoggedIn: Boolean,
    private val analyticsViewModel: AnalyticsViewModel,
    private val messengerViewModel: MessengerViewModel,
) : () -> Unit {
    override fun invoke() {
        val userProfile: UserProfile? = viewModel.getUserProfile()
        if (userProfile != null) {
            val uuid: String = userProfile.uuid
            userViewModel.loadProfile(uuid, refreshOnly = true)
            // The isLoggedIn flag passes through unchanged, and MainScreenComposable supplies its
            // isSetupComplete value here.
            connectionsViewModel.refreshConnections("InitialSetupPagerView", userProfile, isLoggedIn, eventsViewModel = analyticsViewModel)
            messengerViewModel.refreshDateDetails(uuid)
        }
        navController.navigate(route = "ConnectionsView", builder = NavigateToConnections(navController))
    }
}
