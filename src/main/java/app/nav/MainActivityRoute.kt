/*
 * Renders the account screen. It sets the activity window to ignore the soft keyboard, then hands
 * six view models and the onboarding navigation callbacks to AccountView.
 */
package app.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.account.AccountView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the account route; the window does not resize or pan for the soft keyboard here.
 */
@Composable
fun AccountRoute(
  activity: Activity,
  analyticsViewModel: AnalyticsViewModel,
  connectionsViewModel: ConnectionsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  notificationViewModel: NotificationViewModel,
  onboardingViewModel: OnboardingViewModel,
  tokensViewModel: TokensViewModel,
  accountNavActions: SettingsNavActions,
) {
  // This is called from composition, so it is reapplied on each recomposition. The setting stays
  // on the activity window after this screen is gone unless another screen changes it.
  activity.window.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
  )
  // Only onboardingNavigation is taken from accountNavActions, and it goes in under the name
  // navigationCallbacks. The other members of SettingsNavActions are not passed.
  AccountView(
    analyticsViewModel = analyticsViewModel,
    connectionsViewModel = connectionsViewModel,
    loggedInUserViewModel = loggedInUserViewModel,
    notificationViewModel = notificationViewModel,
    onboardingViewModel = onboardingViewModel,
    tokensViewModel = tokensViewModel,
    navigationCallbacks = accountNavActions.onboardingNavigation,
  )
}
