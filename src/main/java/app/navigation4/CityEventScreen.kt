package app.navigation4

import androidx.compose.runtime.Composable
import app.chat.screens.LikesNavigation
import app.chat.screens.MatchConfirmationDialog
import g4.g_2
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlin.jvm.functions.Function4
import n0.i_2
import t.f0_2

/**
 * Match confirmation dialog for the selected city event. Confirming sets hasMore and pops.
 * Dismissing only pops.
 */
class CityEventScreen(private val userViewModel: UserViewModel,
                      private val connectionsViewModel: ConnectionsViewModel,
                      private val analyticsViewModel: AnalyticsViewModel,
                      private val callbacks: LikesNavigation,
                      private val likesViewModel: LikesViewModel) : Function4<f0_2, g_2, i_2, Int, Unit> {
  @Composable
  override fun invoke(
    p1: f0_2,
    p2: g_2,
    p3: i_2,
    p4: Int
  ) {
    val profile = userViewModel.profile
    // Nothing is shown while the user profile is null.
    profile?.let { prof ->
      val cityEventName = connectionsViewModel.selectedCity?.city ?: ""
      MatchConfirmationDialog(
        profile = prof,
        cityEventName = cityEventName,
        analyticsViewModel = analyticsViewModel,
        onYes = LikeConfirmAction(likesViewModel, callbacks),
        onDismiss = callbacks.popBackAction)
    }
  }
}
