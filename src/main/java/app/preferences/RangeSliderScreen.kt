/*
 * Shows the range editor for a preference, configured from the previous back stack entry's
 * arguments: the title, the current and allowed bounds, and which RangeFilter is being edited.
 * Height ranges get DpConverter as a label formatter. RangeChangeHandler shares the same
 * rangeState, so it writes to the field those arguments named.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.models.RangeFilter
import app.profile.editor.EditProfileNavigator
import app.settings.edit.EditRangeView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
@OptIn(ExperimentalAnimationApi::class)
fun EditPrefsRangeComposable(
  navController: NavController,
  loggedInUserViewModel: LoggedInUserViewModel,
  settingsNavActions: EditProfileNavigator
) {
    // Arguments come from the entry below this one (navArguments).
    val args = navController.previousBackStackEntry?.navArguments()
    // The title and filter are remembered from the first composition, while the bounds below are
    // reread on each recomposition.
    val title = remember {
      mutableStateOf(args?.getString("Title") ?: "") }
    // The fallbacks apply when args or the looked-up value is null, giving a current range of 18
    // to 50 within 18 to 80.
    val currentValueFrom = args?.getFloat("CurrentValueFrom") ?: 18f
    val currentValueTo = args?.getFloat("CurrentValueTo") ?: 50f
    val valueFrom = args?.getFloat("ValueFrom") ?: 18f
    val valueTo = args?.getFloat("ValueTo") ?: 80f
    val rangeState = remember { mutableStateOf(args?.getParcelable<RangeFilter>("PrefsFieldName")) }

    val transformer = if (rangeState.value == RangeFilter.HEIGHT_RANGE) {
      DpConverter
    } else null

    EditRangeView(
      title.value,
      currentValueFrom,
      currentValueTo,
      valueFrom,
      valueTo,
      transformer,
      loggedInUserViewModel,
      RangeChangeHandler(loggedInUserViewModel, rangeState),
      settingsNavActions.preferencesAction
    )
}
