package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.waitlist.JoinWaitlistView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import snapshots.mutableStateOf
import transition.NavAnimatedScope
import ui.connections.NavActions

/**
 * Waitlist screen; the update mode flag is read from the current back-stack entry's arguments.
 */
class UpdateModeScreen(
    navHost: NavHostController,
    val analyticsViewModel: AnalyticsViewModel,
    val loggedInUserViewModel: LoggedInUserViewModel,
    val connectionsViewModel: ConnectionsViewModel,
    val contentState: NavActions
) :
    Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    val navHost: NavController = navHost

    override fun invoke(
        scope: NavAnimatedScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Arguments come from the controller's current entry rather than from navBackStackEntry.
        val arguments = navHost.currentBackStackEntry?.arguments
        // The flag is captured once, on first composition. getBoolean already returns false for a
        // missing key, so the elvis default only covers absent arguments.
        var rememberedUpdateMode = composer.rememberedValue()
        if (rememberedUpdateMode === Composer.Empty) {
            rememberedUpdateMode = mutableStateOf(arguments?.getBoolean("UpdateMode") ?: false)
            composer.updateRememberedValue(rememberedUpdateMode)
        }
        @Suppress("UNCHECKED_CAST")
        val updateMode = rememberedUpdateMode as MutableState<Boolean>
        JoinWaitlistView(
            analyticsViewModel,
            loggedInUserViewModel,
            connectionsViewModel,
            updateMode.value,
            contentState.popBack,
            composer,
            584
        )
    }
}
