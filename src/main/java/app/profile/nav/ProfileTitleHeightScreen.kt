/*
 * Builds the height-editing screen: title, height in centimetres and visibility are read once from
 * the previous back stack entry and passed to EditHeightView with a ProfileVisibilityHandler and
 * editProfileRoute.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.profile.navigation.ProfileNavigator
import app.settings.edit.EditHeightView
import app.nav.navArguments

@Composable
fun EditProfileHeightComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        val args = navController.previousBackStackEntry?.navArguments()
        val title = remember { mutableStateOf(args?.getString("Title") ?: "") }
        // 173 is the fallback when the argument read yields null, as when there is no previous
        // entry.
        val height = remember { mutableStateOf(args?.getInt("HeightInCm") ?: 173) }
        // Unlike the text editor's HIDDEN default, a missing visibility here starts as
        // ALWAYS_VISIBLE.
        val visibility = remember { mutableStateOf(args?.getParcelable<Visibility>("visibility") ?: Visibility.ALWAYS_VISIBLE) }

        EditHeightView(
            title.value,
            height.value,
            visibility.value,
            loggedInUserViewModel,
            ProfileVisibilityHandler(loggedInUserViewModel),
            profileNavActions.editProfileRoute
        )
}
