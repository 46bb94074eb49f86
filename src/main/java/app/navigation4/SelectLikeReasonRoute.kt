/*
 * Report screen for a like. It reads Title and SuccessPops from the previous back-stack entry and
 * shows ReportProfileView with the likes status. Submitting runs ReportLikeAction. On success,
 * RepeatInvoker pops SuccessPops screens. Cancelling pops one.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.chat.screens.LikesNavigation
import app.profile.ReportProfileView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
fun ReportLikeComposable(
  analyticsViewModel: AnalyticsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  likesViewModel: LikesViewModel,
  likesNavActions: LikesNavigation,
  navController: NavController
) {
    // With no previous entry, args is null, so title becomes empty and successPops becomes 2.
    val args = navController.previousBackStackEntry?.navArguments()
    val title = remember { mutableStateOf(args?.getString("Title") ?: "") }
    // Number of screens to pop once the report succeeds
    val successPops = remember { mutableStateOf(args?.getInt("SuccessPops") ?: 2) }

    // With no logged-in profile, nothing is rendered.
    loggedInUserViewModel.getUserProfile()?.let { profile ->
      ReportProfileView(
        title.value,
        likesViewModel.status,
        ReportLikeAction(likesViewModel, analyticsViewModel, profile),
        remember(successPops, likesNavActions) { RepeatInvoker(likesNavActions, successPops) },
        likesNavActions.popBackAction
      )
    }
}
