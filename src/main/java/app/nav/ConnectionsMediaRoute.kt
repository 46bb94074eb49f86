/*
 * Renders the settings screen. It first switches the activity window's soft-input mode, then
 * forwards five view models and the full settings navigation actions to SettingsView.
 */
package app.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.profile.setup.SettingsNavActions
import app.profile.setup.SettingsView
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.NotificationViewModel

/**
 * Content of the settings route; the window does not resize or pan for the soft keyboard here.
 */
@Composable
fun SettingsRoute(
  activity: Activity,
  analyticsViewModel: AnalyticsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  loggedInUserMediaViewModel: LoggedInUserMediaViewModel,
  notificationViewModel: NotificationViewModel,
  connectionsViewModel: ConnectionsViewModel,
  settingsNavActions: SettingsNavActions,
) {
  // This runs during composition, so it is repeated on every recomposition. The mode belongs to
  // the activity window, so it stays in force after this screen leaves unless another screen sets
  // its own mode.
  activity.window.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
  )
  // The whole SettingsNavActions object is passed on, whereas the other route functions here hand
  // over only one of its members.
  SettingsView(
    analyticsViewModel = analyticsViewModel,
    loggedInUserViewModel = loggedInUserViewModel,
    loggedInUserMediaViewModel = loggedInUserMediaViewModel,
    notificationViewModel = notificationViewModel,
    connectionsViewModel = connectionsViewModel,
    settingsNavActions = settingsNavActions,
  )
}
