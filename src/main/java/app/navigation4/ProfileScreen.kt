package app.navigation4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import a5.e_2
import app.chat.screens.LikesNavigation
import app.chat.screens.SelectLikeView
import g4.g_2
import g4.y_2
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import kotlin.jvm.functions.Function4
import n0.i_2
import t.f0_2

/**
 * Shows the profile chosen from the likes list. It wires match, conversation and report callbacks
 * into SelectLikeView.
 */
class ProfileScreen(
  private val navController: y_2,
  private val loggedInUserViewModel: LoggedInUserViewModel,
  private val analyticsViewModel: AnalyticsViewModel,
  private val answersViewModel: AnswersViewModel,
  private val audioPlayerViewModel: AudioPlayerViewModel,
  private val likesViewModel: LikesViewModel,
  private val messengerViewModel: MessengerViewModel,
  private val onboardingViewModel: OnboardingViewModel,
  private val staticDataViewModel: StaticDataViewModel,
  private val userViewModel: UserViewModel,
  private val callbacks: LikesNavigation
) : Function4<f0_2, g_2, i_2, Int, Unit> {
  @Composable
  override fun invoke(
    p1: f0_2,
    p2: g_2,
    p3: i_2,
    p4: Int
  ) {
    // When args is null, the profile UUID falls back to an empty string.
    val args = navController.i()?.c
    // The value is remembered without keys, so it is read only on first composition. A later
    // change in arguments is not picked up.
    val profileUUID = remember { e_2.I(args?.getString("ProfileUUID") ?: "") }

    // Nothing is shown until a logged-in profile exists.
    loggedInUserViewModel.userProfile?.let { profile ->
      SelectLikeView(
        profileUUID.value, profile.uuid, analyticsViewModel, answersViewModel, audioPlayerViewModel,
        likesViewModel, loggedInUserViewModel, messengerViewModel, onboardingViewModel,
        staticDataViewModel, userViewModel, callbacks.matchConfirmationAction,
        callbacks.conversationViewAction, remember(callbacks) { TitleSelectedCallback(callbacks) },
          callbacks.popBackAction)
    }
  }
}
