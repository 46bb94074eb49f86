/*
 * Builds the screen for editing the Instagram connection. It reads a connected flag and a
 * visibility from the previous back stack entry's arguments and remembers them as state. It passes
 * them to EditInstagramAccountView together with the logged-in user view model, a
 * VisibilityChangeHandler as the save handler and the navigator's editProfileRoute as the dismiss
 * action.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.settings.edit.EditInstagramAccountView
import app.profile.navigation.ProfileNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
fun EditInstagramAccountComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        // Arguments come from the entry below this one (navArguments).
        val arguments = navController.previousBackStackEntry?.navArguments()
        // Both values are read only on the first composition. If there is no previous entry or no
        // arguments, they start as false and HIDDEN.
        val connected = remember {
            mutableStateOf(arguments?.getBoolean("Connected") ?: false)
        }
        val visibility = remember {
            mutableStateOf(
                arguments?.getParcelable<Visibility>("visibility") ?: Visibility.HIDDEN
            )
        }

        EditInstagramAccountView(
            enabled = connected.value,
            visibility = visibility.value,
            model = loggedInUserViewModel,
            saveHandler = VisibilityChangeHandler(loggedInUserViewModel),
            dismissAction = profileNavActions.editProfileRoute
        )
}
