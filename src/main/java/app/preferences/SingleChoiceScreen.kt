/*
 * Shows a single-choice editor for a preference, titled from the previous back stack entry's
 * arguments and filled with the option set held in lastSetupResult. The chosen option goes to
 * OrientationChangeHandler, which writes it only when the set is of type Orientation.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.models.Options
import app.profile.editor.EditProfileNavigator
import app.settings.edit.SelectOptionView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
@OptIn(ExperimentalAnimationApi::class)
fun SelectPrefsOptionComposable(
  navController: NavController,
  loggedInUserViewModel: LoggedInUserViewModel,
  settingsNavActions: EditProfileNavigator
) {
    val args = navController.previousBackStackEntry?.navArguments()
    val title = remember { mutableStateOf(args?.getString("Title") ?: "") }

    // The cast to Options? throws if the view model holds a non-null value of another type.
    val values = loggedInUserViewModel.lastSetupResult.value

    SelectOptionView(
      title.value,
      values as Options?,
      null,
      loggedInUserViewModel,
      OrientationChangeHandler(loggedInUserViewModel),
      settingsNavActions.preferencesAction
    )
}
