package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import a5.e_2
import app.chat.screens.LikesNavigation
import app.profile.ReportProfileView
import g4.g_2
import g4.y_2
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlin.jvm.functions.Function4
import n0.i_2
import t.f0_2

/**
 * Report-reason screen for a like. On success it pops as many screens as SuccessPops gives.
 */
class SelectLikeReasonRoute(
  private val navController: y_2,
  private val loggedInUserViewModel: LoggedInUserViewModel,
  private val likesViewModel: LikesViewModel,
  private val callbacks: LikesNavigation,
  private val analyticsViewModel: AnalyticsViewModel
) : Function4<f0_2, g_2, i_2, Int, Unit> {
  @Composable
  override fun invoke(
    p1: f0_2,
    p2: g_2,
    p3: i_2,
    p4: Int
  ) {
    // When args is null, the defaults below apply.
    val args = navController.i()?.c
    // These values are read once. A missing Title gives an empty title.
    val title = remember { e_2.I(args?.getString("Title") ?: "") }
    // Number of screens to pop once the report succeeds
    val successPops = remember { e_2.I(args?.getInt("SuccessPops") ?: 2) }

    // Nothing is shown until a logged-in profile exists.
    loggedInUserViewModel.userProfile?.let { profile ->
      ReportProfileView(
        title.value,
        likesViewModel.reportState.value,
        ReportLikeAction(likesViewModel, analyticsViewModel, profile),
        remember(successPops, callbacks) { RepeatInvoker(callbacks, successPops) },
        callbacks.popBackAction
      )
    }
  }
}
