package app.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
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
fun MainActivityRoute(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  activity: Activity,
  analytics: AnalyticsViewModel,
  connections: ConnectionsViewModel,
  loggedInUser: LoggedInUserViewModel,
  notifications: NotificationViewModel,
  onboarding: OnboardingViewModel,
  tokens: TokensViewModel,
  sessionState: SettingsNavActions,
) {
  // This runs on every composition of this route, before the account view. Nothing here restores
  // the previous mode, so it stays on the window after this route leaves unless the next route
  // sets its own.
  activity.window.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
  )
  AccountView(
    analytics = analytics,
    connections = connections,
    loggedInUser = loggedInUser,
    notificationState = notifications,
    onboarding = onboarding,
    tokens = tokens,
    navActions = sessionState.accountAction,
  )
}
