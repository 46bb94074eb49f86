/*
 * Screen for choosing a like to act on. It reads ProfileUUID from the previous back-stack entry's
 * arguments and shows SelectLikeView for that profile. The logged-in user's uuid is passed next to
 * it. The navigation callbacks are wired straight through, except for title selection, which goes
 * through TitleSelectedCallback to open the report screen.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.chat.screens.LikesNavigation
import app.chat.screens.SelectLikeView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import app.nav.navArguments

@Composable
fun SelectLikeRoute(
  messengerViewModel: MessengerViewModel,
  analyticsViewModel: AnalyticsViewModel,
  answersViewModel: AnswersViewModel,
  audioPlayerViewModel: AudioPlayerViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  onboardingViewModel: OnboardingViewModel,
  staticDataViewModel: StaticDataViewModel,
  userViewModel: UserViewModel,
  likesNavActions: LikesNavigation,
  navController: NavController,
  likesViewModel: LikesViewModel
) {
    // Arguments come from the previous entry, not the current one. With no previous entry, args is
    // null.
    val args = navController.previousBackStackEntry?.navArguments()
    // The value is remembered from the first composition only, so later argument changes are
    // ignored. A missing key gives an empty string.
    val profileUUID = remember { mutableStateOf(args?.getString("ProfileUUID") ?: "") }

    // With no logged-in profile, nothing is rendered.
    loggedInUserViewModel.getUserProfile()?.let { profile ->
      SelectLikeView(
        profileUUID.value, profile.uuid, analyticsViewModel, answersViewModel, audioPlayerViewModel,
        likesViewModel, loggedInUserViewModel, messengerViewModel, onboardingViewModel,
        staticDataViewModel, userViewModel, likesNavActions.matchConfirmationAction,
        likesNavActions.conversationViewAction, remember(likesNavActions) { TitleSelectedCallback(likesNavActions) },
          likesNavActions.popBackAction)
    }
}
