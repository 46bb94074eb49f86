/*
 * Shows the city picker, passing the view models, the connections navigation callback and a
 * dismiss route taken from the arguments of the entry beneath it.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.waitlist.SelectCityView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import ui.connections.NavActions as ConnectionsNavigation
import app.nav.navArguments

@Composable
fun SelectCityComposable(
    connectionsNavigation: ConnectionsNavigation,
    navController: NavController,
    analytics: AnalyticsViewModel,
    connections: ConnectionsViewModel,
    user: LoggedInUserViewModel,
    tokens: TokensViewModel
) {
    // These are the arguments the opening action left on the entry below, read at first composition; they may be null.
    val arguments = navController.previousBackStackEntry?.navArguments()
    val dismissDestination by remember {
        // Because remember has no keys, this value is fixed at first composition; for example,
        // null arguments give "ConnectionsView".
        mutableStateOf(arguments?.getString("DismissDestination") ?: "ConnectionsView")
    }
    // Same argument order as the inactive-city screen: analytics, user, connections, tokens,
    // route, navigation callback.
    SelectCityView(
        analytics,
        user,
        connections,
        tokens,
        dismissDestination,
        connectionsNavigation.connectionsNav
    )
}
