package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.waitlist.JoinWaitlistView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import ui.connections.NavActions as ConnectionsNavigation
import app.nav.navArguments

/**
 * Waitlist screen; the update mode flag is read from the current back-stack entry's arguments.
 */
@Composable
fun JoinWaitlistComposable(
    connectionsNavigation: ConnectionsNavigation,
    analyticsViewModel: AnalyticsViewModel,
    connectionsViewModel: ConnectionsViewModel,
    loggedInUserViewModel: LoggedInUserViewModel,
    navController: NavController
) {
        // Arguments come from the entry below this one (navArguments), where the opening action put them.
        val arguments = navController.previousBackStackEntry?.navArguments()
        // The flag is captured once, on first composition. getBoolean already returns false for a
        // missing key, so the elvis default only covers absent arguments.
        val updateMode = remember { mutableStateOf(arguments?.getBoolean("UpdateMode") ?: false) }
        JoinWaitlistView(
            analyticsViewModel,
            loggedInUserViewModel,
            connectionsViewModel,
            updateMode.value,
            connectionsNavigation.popBack
        )
}
