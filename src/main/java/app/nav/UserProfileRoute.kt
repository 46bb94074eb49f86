/*
 * Renders the profile editor. It first sets the activity window's soft-input mode, then shows
 * EditProfileView only when the logged-in user view model returns a profile. Five view models and
 * the settings navigation actions are forwarded.
 */
package app.nav

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.Composable
import app.profile.navigation.EditProfileView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel

/**
 * Content of the edit-profile route; the window does not resize or pan for the soft keyboard
 * here, and nothing is shown while no user profile is loaded.
 */
@Composable
fun EditProfileRoute(
  activity: Activity,
  loggedInUserViewModel: LoggedInUserViewModel,
  analyticsViewModel: AnalyticsViewModel,
  audioPlayerViewModel: AudioPlayerViewModel,
  loggedInUserMediaViewModel: LoggedInUserMediaViewModel,
  staticDataViewModel: StaticDataViewModel,
  settingsNavActions: SettingsNavActions,
) {
  // This runs before the profile check, so the window mode changes even when nothing is rendered.
  // It is reapplied on every recomposition and persists on the activity window afterwards.
  activity.window.setSoftInputMode(
    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
  )
  // The profile is read during composition. A null result renders nothing and shows no
  // placeholder, and the editor appears only if a later recomposition gets a profile.
  loggedInUserViewModel.getUserProfile()?.let {
    // The editor receives the non-null profile and only the settingsNavigation member of the
    // navigation actions, passed by position.
    EditProfileView(
      loggedInUserProfile = it,
      analyticsViewModel = analyticsViewModel,
      audioPlayerViewModel = audioPlayerViewModel,
      loggedInUserViewModel = loggedInUserViewModel,
      loggedInUserMediaViewModel = loggedInUserMediaViewModel,
      staticDataViewModel = staticDataViewModel,
      settingsNavActions.settingsNavigation
    )
  }
}
