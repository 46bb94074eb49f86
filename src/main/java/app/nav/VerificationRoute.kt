package app.nav

import androidx.compose.runtime.Composable
import app.waitlist.SelectCityView
import app.profile.setup.SettingsNavActions

/**
 * Content of the city-picker route.
 */
@Composable
fun CityRoute(
  settingsNavActions: SettingsNavActions,
) {
  // Only the profile navigation actions are passed. No view models reach the city picker from
  // here, so it gets null for each; it is dismissed back to SettingsView, as selectCityAction sets.
  SelectCityView(null, null, null, null, "SettingsView", settingsNavActions.profileNavigation)
}
