/*
 * Reads its three arguments once from the previous entry, then wires the report view: submitting
 * logs an analytics event and asks the view model to report and block the partner, success pops
 * successPops screens, and cancelling pops one.
 */
package app.nav2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.messages.NavActions
import app.models.Options
import app.profile.ReportProfileView
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

/**
 * Report screen for a conversation partner. NavActions.ReportProfile puts the title, the
 * partner's identity and the number of screens to pop after a successful report on the entry
 * below this one.
 */
@Composable
fun ReportProfileComposable(
    conversationNavActions: NavActions,
    loggedInUserViewModel: LoggedInUserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    navController: NavController
) {
    val arguments = navController.previousBackStackEntry?.navArguments()
    val title = remember { mutableStateOf(arguments?.getString("Title").orEmpty()) }
    val identityUUID = remember { mutableStateOf(arguments?.getString("IdentityUUID").orEmpty()) }
    // The fallback 1 applies only when there is no previous entry; a bundle without "SuccessPops"
    // gives Bundle.getInt's default of 0, and then the success loop pops nothing.
    val successPops = remember { mutableStateOf(arguments?.getInt("SuccessPops") ?: 1) }
    ReportProfileView(
        title.value,
        loggedInUserViewModel.profileUpdateState.value,
        { options: Options, comment: String ->
            analyticsViewModel.trackEvent("Reported Profile", null)
            // The selected option must be a BlockedIdentityReason, or this cast throws.
            val reason = options.options[options.selected] as BlockedIdentityReason
            loggedInUserViewModel.reportAndBlockUser(identityUUID.value, reason, comment)
        },
        {
            // A value of 2 calls navigateUp twice, closing this screen and the one below it.
            for (i in 1..successPops.value) {
                conversationNavActions.navigateUp()
            }
        },
        conversationNavActions.navigateUp
    )
}
