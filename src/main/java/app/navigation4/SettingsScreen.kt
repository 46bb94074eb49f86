/*
 * Likes list screen. It sets the activity window to resize for the soft keyboard, then shows
 * LikesView with the logged-in profile. Choosing a like goes through selectLikeAction.
 */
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

@Composable
fun LikesRoute(
  analytics: AnalyticsViewModel,
  onboardingViewModel: OnboardingViewModel,
  likesViewModel: LikesViewModel,
  usersViewModel: UsersViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  activity: Activity,
  likesNavActions: LikesNavigation
) {
    // Resize the window when the soft keyboard is shown
    activity.window.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )

    // The profile may be null here, and LikesView is still shown, unlike the other routes, which
    // render nothing without a profile.
    LikesView(
      loggedInUserViewModel.getUserProfile(),
      analytics,
      likesViewModel,
      onboardingViewModel,
      usersViewModel,
      likesNavActions.selectLikeAction
    )
}
