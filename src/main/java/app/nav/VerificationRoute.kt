package app.nav

import androidx.compose.runtime.Composable
import app.citypicker.CityPickerContent
import app.profile.setup.SettingsNavActions

/**
 * Content of the city-picker route.
 */
@Composable
fun CityRoute(
  settingsNavActions: SettingsNavActions,
) {
  // Only the profile navigation actions are passed. No view models reach the city picker from
  // here.
  CityPickerContent(settingsNavActions.profileNavigation)
}
