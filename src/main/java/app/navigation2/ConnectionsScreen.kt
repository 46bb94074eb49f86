package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.coroutines.blockConnectionCoroutine
import app.models.Options
import app.profile.ReportProfileView
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import logging.Logger2
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.connections.NavActions as ConnectionsNavigation
import app.nav.navArguments

/**
 * Report screen for a connection. The title and the number of screens to pop after a
 * successful report are read from the current back-stack entry's arguments.
 */
@Composable
fun ReportConnectionComposable(
    connectionsNavigation: ConnectionsNavigation,
    analyticsViewModel: AnalyticsViewModel,
    connectionsViewModel: ConnectionsViewModel,
    navController: NavController
) {
        // Arguments come from the entry below this one (navArguments), not from the navBackStackEntry
        // passed in.
        val arguments = navController.previousBackStackEntry?.navArguments()

        // Arguments are read only on first composition, so later changes to them do not reach the
        // remembered state. Remembered slots are matched by call order, so these reads must stay
        // in this sequence.
        val title = remember { mutableStateOf(arguments?.getString("Title").orEmpty()) }

        val successPops = remember {
            // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
            // there are no arguments at all.
            mutableStateOf(arguments?.getInt("SuccessPops") ?: 1)
        }

        // Tracks the report event, then launches blockConnectionCoroutine with the selected reason
        // and the comment.
        val sendReport: (Options, String) -> Unit = { options, comment ->
            val properties = JSONObject()
                .put(
                    "profileUUID",
                    connectionsViewModel.connections?.first()?.uuid.orEmpty()
                )
            analyticsViewModel.trackEvent("Reported Connection", properties)

            val reason = options.options[options.selected] as BlockedIdentityReason

            Logger2.log("blockConnection")
            connectionsViewModel.viewModelScope.launch {
                connectionsViewModel.blockConnectionCoroutine(reason, comment)
            }
        }

        // Remembered action, recreated when the pop count state or the navigation actions change
        // The lambda reads successPops.value when it runs, so it pops the count current at that
        // moment. A count of 0 pops nothing, because 1..0 is empty.
        val onSuccess = remember(successPops, connectionsNavigation) {
            {
                for (i in 1..successPops.value) {
                    connectionsNavigation.popBack()
                }
            }
        }

        ReportProfileView(
            title.value,
            connectionsViewModel.countryImageStatus,
            sendReport,
            onSuccess,
            connectionsNavigation.popBack
        )
}
