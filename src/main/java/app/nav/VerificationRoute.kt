package app.nav

import androidx.compose.runtime.Composable
import app.waitlist.SelectCityView
import app.profile.setup.SettingsNavActions
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

/**
 * Content of the city-picker route.
 */
@Composable
fun CityRoute(
  analytics: AnalyticsViewModel,
  connections: ConnectionsViewModel,
  user: LoggedInUserViewModel,
  tokens: TokensViewModel,
  settingsNavActions: SettingsNavActions,
) {
  // Of the navigation actions only the profile ones are passed; the city picker is dismissed back
  // to SettingsView, as selectCityAction sets.
  SelectCityView(analytics, user, connections, tokens, "SettingsView", settingsNavActions.profileNavigation)
}
