/*
 * Builds the gender selection screen from arguments on the previous back stack entry and wires it
 * to GenderVisibilityHandler, which writes the choice into the logged-in user's profile. Index,
 * free text and visibility are each held in remembered state, so they are read only on first
 * composition.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.profile.navigation.ProfileNavigator
import app.settings.edit.SelectGenderView
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
fun SelectProfileGenderComposable(
    navController: NavController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        // Without a previous entry or a stored value, the fallbacks apply: index 0, empty text and
        // Visibility.HIDDEN.
        val args = navController.previousBackStackEntry?.navArguments()
        val index = remember {
            mutableStateOf(args?.getInt("Index") ?: 0)
        }
        val text = remember {
            mutableStateOf(args?.getString("Text") ?: "")
        }
        val visibility = remember {
            mutableStateOf(
                args?.getParcelable<Visibility>("visibility") ?: Visibility.HIDDEN
            )
        }
        SelectGenderView(
            index.value,
            text.value,
            visibility.value,
            loggedInUserViewModel,
            GenderVisibilityHandler(loggedInUserViewModel),
            profileNavActions.editProfileRoute
        )
}
