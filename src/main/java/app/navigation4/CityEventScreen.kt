package app.navigation4

import androidx.compose.runtime.Composable
import app.chat.screens.LikesNavigation
import app.chat.screens.MatchConfirmationDialog
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.UserViewModel

/**
 * Match confirmation dialog for the selected city event. Confirming sets hasMore and pops.
 * Dismissing only pops.
 */
@Composable
fun MatchConfirmationComposable(loggedInUserViewModel: UserViewModel,
                      connectionsViewModel: ConnectionsViewModel,
                      analyticsViewModel: AnalyticsViewModel,
                      likesNavActions: LikesNavigation,
                      likesViewModel: LikesViewModel) {
    val profile = loggedInUserViewModel.profile
    // Nothing is shown while the user profile is null.
    profile?.let { prof ->
      val cityEventName = connectionsViewModel.selectedCity?.city ?: ""
      MatchConfirmationDialog(
        profile = prof,
        cityEventName = cityEventName,
        analyticsViewModel = analyticsViewModel,
        onYes = LikeConfirmAction(likesViewModel, likesNavActions),
        onDismiss = likesNavActions.popBackAction)
    }
}
