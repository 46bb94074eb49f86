/*
 * Builds the three-line text dialog for editing a profile field. It reads a title, three texts
 * with their placeholders, a visibility and the ProfileField to edit from the previous back stack
 * entry's arguments, then remembers each as state. It passes the values to EditMultiTextDialog.
 * The save handler is a ProfileFieldUpdater that shares the remembered field state, so it writes
 * the field chosen here.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.models.ProfileField
import app.settings.edit.EditMultiTextDialog
import app.profile.navigation.ProfileNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.nav.navArguments

@Composable
fun EditProfileMultiTextComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        // Each key is read once, on the first composition. A missing entry or argument falls back
        // to the default after ?:.
        val arguments = navController.previousBackStackEntry?.navArguments()
        val title = remember {
            mutableStateOf(arguments?.getString("Title") ?: "")
        }
        val text1 = remember {
            mutableStateOf(arguments?.getString("Text1") ?: "")
        }
        val placeholder1 = remember {
            mutableStateOf(arguments?.getString("Placeholder1") ?: "")
        }
        val text2 = remember {
            mutableStateOf(arguments?.getString("Text2") ?: "")
        }
        val placeholder2 = remember {
            mutableStateOf(arguments?.getString("Placeholder2") ?: "")
        }
        val text3 = remember {
            mutableStateOf(arguments?.getString("Text3") ?: "")
        }
        val placeholder3 = remember {
            mutableStateOf(arguments?.getString("Placeholder3") ?: "")
        }
        val visibility = remember {
            mutableStateOf(
                arguments?.getParcelable<Visibility>("visibility") ?: Visibility.HIDDEN
            )
        }

        val selectedFieldName = remember {
            // This defaults to SCHOOL, the one field whose values ProfileFieldUpdater copies into
            // the profile.
            mutableStateOf(
                arguments?.getParcelable<ProfileField>("ProfileFieldName") ?: ProfileField.SCHOOL
            )
        }

        // Only the current values are passed, so the dialog has no way to write back into these
        // states.
        EditMultiTextDialog(
            title = title.value,
            text1 = text1.value,
            placeholder1 = placeholder1.value,
            text2 = text2.value,
            placeholder2 = placeholder2.value,
            text3 = text3.value,
            placeholder3 = placeholder3.value,
            visibility = visibility.value,
            model = loggedInUserViewModel,
            saveHandler = ProfileFieldUpdater(loggedInUserViewModel, selectedFieldName),
            dismissAction = profileNavActions.editProfileRoute
        )
}
