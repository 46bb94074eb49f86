/*
 * Builds the option-picker screen. It takes a title from the previous back stack entry and the
 * options and visibility from the logged-in user view model, then passes them to SelectOptionView
 * with a ProfileOptionUpdater to apply the choice and editProfileRoute for navigation.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.profile.navigation.ProfileNavigator
import app.settings.edit.SelectOptionView
import app.nav.navArguments

@Composable
fun SelectProfileOptionComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        val navArgs = navController.previousBackStackEntry?.navArguments()
        // Remembered, so the title is captured once; a missing entry or argument gives an empty
        // title.
        val titleState = remember { mutableStateOf(navArgs?.getString("Title") ?: "") }
        val options = loggedInUserViewModel.lastSetupResult.value
        val visibility = loggedInUserViewModel.visibility.value

        SelectOptionView(
            titleState.value,
            options,
            visibility,
            loggedInUserViewModel,
            ProfileOptionUpdater(loggedInUserViewModel),
            profileNavActions.editProfileRoute
        )
}
