package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.preferences.PreferencesScreen
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the preferences route; shows nothing while no user profile is loaded.
 */
@Composable
fun HomeScreenRoute(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  sessionState: SettingsNavActions,
  analytics: AnalyticsViewModel,
  loggedInUser: LoggedInUserViewModel,
  tokens: TokensViewModel,
) {
  // With no profile loaded nothing is drawn and the route stays blank. A loaded profile is passed
  // on as non-null.
  loggedInUser.getUserProfile()?.let {
    // The edit-profile action comes from the shared session actions.
    PreferencesScreen(
      profile = it,
      analytics = analytics,
      loggedInUser = loggedInUser,
      tokens = tokens,
      sessionState.editProfileAction
    )
  }
}
