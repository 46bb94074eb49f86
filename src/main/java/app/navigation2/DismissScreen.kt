package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.waitlist.SelectCountryView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import ui.connections.NavActions as ConnectionsNavigation
import app.nav.navArguments

/**
 * Country selection screen; the destination to go to on dismiss is read from the current
 * back-stack entry's arguments and defaults to ConnectionsView.
 */
@Composable
fun SelectCountryComposable(
    connectionsNavigation: ConnectionsNavigation,
    navController: NavController,
    analytics: AnalyticsViewModel,
    connections: ConnectionsViewModel,
    user: LoggedInUserViewModel,
    tokens: TokensViewModel
) {
        // Arguments come from the entry below this one (navArguments), where the opening action put them.
        val arguments = navController.previousBackStackEntry?.navArguments()
        // The destination is captured once, on first composition. getString returns null for a
        // missing key, so ConnectionsView is used both when the key is absent and when there are
        // no arguments.
        val dismissDestination = remember {
                mutableStateOf(arguments?.getString("DismissDestination") ?: "ConnectionsView")
        }
        // Unlike the other screens here, this one hands over connectionsNav instead of popBack.
        SelectCountryView(
            analytics,
            user,
            connections,
            tokens,
            dismissDestination.value,
            connectionsNavigation.connectionsNav
        )
}
