package app.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.coroutines.BlockConnectionCoroutine
import app.models.Options
import app.profile.ReportProfileView
import com.google.accompanist.permissions.g_2
import coroutines.launch
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import logging.Logger2
import org.json.JSONObject
import snapshots.mutableStateOf
import transition.NavAnimatedScope
import ui.connections.NavActions

/**
 * Report screen for a connection. The title and the number of screens to pop after a
 * successful report are read from the current back-stack entry's arguments.
 */
class ConnectionsScreen(
    navHost: NavHostController,
    val connectionsViewModel: ConnectionsViewModel,
    val contentState: NavActions,
    val analyticsViewModel: AnalyticsViewModel
) :
    Function4<NavAnimatedScope, NavBackStackEntry, Composer, Int, Unit> {
    val navHost: NavController = navHost

    override fun invoke(
        scope: NavAnimatedScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Arguments come from the controller's current entry, not from the navBackStackEntry
        // passed in.
        val arguments = navHost.currentBackStackEntry?.arguments

        // Arguments are read only on first composition, so later changes to them do not reach the
        // remembered state. Remembered slots are matched by call order, so these reads must stay
        // in this sequence.
        var rememberedTitle = composer.rememberedValue()
        if (rememberedTitle === Composer.Empty) {
            rememberedTitle = mutableStateOf(arguments?.getString("Title").orEmpty())
            composer.updateRememberedValue(rememberedTitle)
        }
        @Suppress("UNCHECKED_CAST")
        val title = rememberedTitle as MutableState<String>

        var rememberedSuccessPops = composer.rememberedValue()
        if (rememberedSuccessPops === Composer.Empty) {
            // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
            // there are no arguments at all.
            rememberedSuccessPops = mutableStateOf(arguments?.getInt("SuccessPops") ?: 1)
            composer.updateRememberedValue(rememberedSuccessPops)
        }
        @Suppress("UNCHECKED_CAST")
        val successPops = rememberedSuccessPops as MutableState<Int>

        // Tracks the report event, then launches BlockConnectionCoroutine with the selected reason
        // and the comment, which may be null.
        val sendReport: (Options, String?) -> Unit = { options, comment ->
            val properties = JSONObject()
                .put(
                    "profileUUID",
                    connectionsViewModel.getConnections()?.first()?.uuid.orEmpty()
                )
            analyticsViewModel.trackEvent("Reported Connection", null)

            val reason = options.options[options.selected] as BlockedIdentityReason

            Logger2.log("blockConnection")
            g_2.K(connectionsViewModel).launch(
                block = BlockConnectionCoroutine(connectionsViewModel, reason, comment, null)
            )
        }

        // Remembered action, recreated when the pop count state or the navigation actions change
        composer.startReplaceableGroup(511388516)
        val keysChanged = composer.changed(successPops) or composer.changed(contentState)
        var onSuccess = composer.rememberedValue()
        // The lambda reads successPops.value when it runs, so it pops the count current at that
        // moment. A count of 0 pops nothing, because 1..0 is empty.
        if (keysChanged || onSuccess === Composer.Empty) {
            onSuccess = {
                for (i in 1..successPops.value) {
                    contentState.popBack()
                }
            }
            composer.updateRememberedValue(onSuccess)
        }
        composer.endReplaceableGroup()

        @Suppress("UNCHECKED_CAST")
        ReportProfileView(
            title.value,
            connectionsViewModel.countryImageStatus.value,
            sendReport,
            onSuccess as () -> Unit,
            contentState.popBack,
            composer,
            0
        )
    }
}
