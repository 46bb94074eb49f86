package app.navigation4

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.chat.screens.LikesNavigation
import app.chat.screens.LikesView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import kotlin.jvm.functions.Function4
import n0.i_2
import t.f0_2
import g4.g_2

/**
 * Shows the likes list. Picking a like goes through selectLikeAction.
 */
class SettingsScreen(
  private val activity: Activity,
  private val loggedInUserViewModel: LoggedInUserViewModel,
  private val analyticsViewModel: AnalyticsViewModel,
  private val likesViewModel: LikesViewModel,
  private val onboardingViewModel: OnboardingViewModel,
  private val usersViewModel: UsersViewModel,
  private val callbacks: LikesNavigation
) : Function4<f0_2, g_2, i_2, Int, Unit> {
  /**
   * The soft input mode is set on the whole activity window. It is set again on each recomposition
   * and stays in place after this screen is left.
   */
  @Composable
  override fun invoke(
    p1: f0_2,
    p2: g_2,
    p3: i_2,
    p4: Int
  ) {
    // Resize the window when the soft keyboard is shown
    activity.window.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )

    LikesView(
      loggedInUserViewModel.userProfile,
      analyticsViewModel,
      likesViewModel,
      onboardingViewModel,
      usersViewModel,
      callbacks.selectLikeAction
    )

  }
}
