package app.nav

import androidx.compose.runtime.Composable
import app.profile.editor.PreferencesScreen
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the preferences route; shows nothing while no user profile is loaded.
 */
@Composable
fun PreferencesRoute(
  settingsNavActions: SettingsNavActions,
  analyticsViewModel: AnalyticsViewModel,
  loggedInUserViewModel: LoggedInUserViewModel,
  tokensViewModel: TokensViewModel,
) {
  // With no profile loaded nothing is drawn and the route stays blank. A loaded profile is passed
  // on as non-null.
  loggedInUserViewModel.getUserProfile()?.let {
    // The preference editors' navigation comes from the shared session actions.
    PreferencesScreen(
      loggedInUserProfile = it,
      analyticsViewModel = analyticsViewModel,
      loggedInUserViewModel = loggedInUserViewModel,
      tokensViewModel = tokensViewModel,
      settingsNavActions.notificationNavigation
    )
  }
}
