package app.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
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
fun ConnectionsMediaRoute(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  activity: Activity,
  analytics: AnalyticsViewModel,
  loggedInUser: LoggedInUserViewModel,
  loggedInMedia: LoggedInUserMediaViewModel,
  notifications: NotificationViewModel,
  connections: ConnectionsViewModel,
  sessionState: SettingsNavActions,
) {
  // This is set on each composition, before SettingsView. Nothing here restores the previous mode,
  // so it stays on the window after this route leaves.
  activity.window.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
  )
  // This route passes the whole session actions object, while the other routes here pass a single
  // navigation member.
  SettingsView(
    analytics = analytics,
    loggedInUser = loggedInUser,
    loggedInMedia = loggedInMedia,
    notifications = notifications,
    connections = connections,
    sessionState = sessionState,
  )
}
