package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.waitlist.SelectCountryView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import snapshots.mutableStateOf
import transition.NavAnimatedScope
import ui.connections.NavActions

/**
 * Country selection screen; the destination to go to on dismiss is read from the current
 * back-stack entry's arguments and defaults to ConnectionsView.
 */
class DismissScreen(
    navHost: NavHostController,
    val contentState: NavActions,
    val analyticsViewModel: AnalyticsViewModel,
    val connectionsViewModel: ConnectionsViewModel,
    val loggedInUserViewModel: LoggedInUserViewModel,
    val tokensViewModel: TokensViewModel
) :
    Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    val navHost: NavController = navHost

    override fun invoke(
        scope: NavAnimatedScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Arguments come from the controller's current entry, not from navBackStackEntry.
        val arguments = navHost.currentBackStackEntry?.arguments
        // The destination is captured once, on first composition. getString returns null for a
        // missing key, so ConnectionsView is used both when the key is absent and when there are
        // no arguments.
        var rememberedDismissDestination = composer.rememberedValue()
        if (rememberedDismissDestination === Composer.Empty) {
            rememberedDismissDestination =
                mutableStateOf(arguments?.getString("DismissDestination") ?: "ConnectionsView")
            composer.updateRememberedValue(rememberedDismissDestination)
        }
        @Suppress("UNCHECKED_CAST")
        val dismissDestination = rememberedDismissDestination as MutableState<String>
        // Unlike the other screens here, this one hands over connectionsNav instead of popBack.
        SelectCountryView(
            analyticsViewModel,
            loggedInUserViewModel,
            connectionsViewModel,
            tokensViewModel,
            dismissDestination.value,
            contentState.connectionsNav,
            composer,
            4680
        )
    }
}
