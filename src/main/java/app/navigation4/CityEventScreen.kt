/*
 * Shows the match confirmation for the logged-in user's profile. The area is the selected city's
 * name, or an empty string when no city is selected. Confirming runs LikeConfirmAction, and
 * dismissing pops one screen. While the profile value is null, nothing is drawn.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import app.chat.screens.LikesNavigation
import app.chat.screens.showMatchConfirmation
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.UserViewModel

@Composable
fun MatchConfirmationComposable(userViewModel: UserViewModel,
                      connectionsViewModel: ConnectionsViewModel,
                      analyticsViewModel: AnalyticsViewModel,
                      likesNavActions: LikesNavigation,
                      likesViewModel: LikesViewModel) {
    val profile = userViewModel.profile.value
    // The profile is read from state here, so this shows nothing until the profile is loaded.
    profile?.let { prof ->
      val cityEventName = connectionsViewModel.selectedCity?.city ?: ""
      showMatchConfirmation(
        dateProfile = prof,
        area = cityEventName,
        analyticsViewModel = analyticsViewModel,
        matchAction = LikeConfirmAction(likesViewModel, likesNavActions),
        dismissAction = likesNavActions.popBackAction)
    }
}
