package app.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.citypicker.CityPickerContent
import app.profile.setup.SettingsNavActions

/**
 * Content of the city-picker route.
 */
@Composable
fun VerificationRoute(
  contentScope: AnimatedVisibilityScope,
  entry: NavBackStackEntry,
  sessionState: SettingsNavActions,
) {
  // Only the profile navigation actions are passed. No view models reach the city picker from
  // here.
  CityPickerContent(sessionState.profileNavigation)
}
