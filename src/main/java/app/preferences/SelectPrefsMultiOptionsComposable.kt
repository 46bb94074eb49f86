package app.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.profile.editor.EditProfileNavigator
import app.settings.edit.SelectMultiOptionsView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

/**
 * Multi-choice preference editor. Only the title comes from navigation arguments; the options
 * are the multi-choice options the view model last stored (setLastOperationResult).
 */
@Composable
fun SelectPrefsMultiOptionsComposable(
  navController: NavController,
  loggedInUserViewModel: LoggedInUserViewModel,
  settingsNavActions: EditProfileNavigator
) {
  val args = navController.previousBackStackEntry?.navArguments()
  val title = remember { mutableStateOf(args?.getString("Title") ?: "") }
  val values = remember { mutableStateOf(loggedInUserViewModel.lastOperationResult.value) }
  // MultiChoiceHandler writes the selection into the preference named by the options' type.
  SelectMultiOptionsView(
    title.value,
    values.value?.allOptions,
    values.value?.selectedOptions,
    loggedInUserViewModel,
    MultiChoiceHandler(loggedInUserViewModel, values),
    settingsNavActions.preferencesAction
  )
}
