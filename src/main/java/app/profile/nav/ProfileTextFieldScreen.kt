/*
 * Builds the text-editing screen for a single profile field. Title, current text, placeholder,
 * visibility and the field to edit are read once from the previous back stack entry's arguments
 * and passed to EditTextView, with a ProfileTextFieldUpdater that writes the result for that
 * field.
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
import app.models.ProfileField
import app.profile.navigation.ProfileNavigator
import app.settings.edit.EditTextView
import app.nav.navArguments

@Composable
fun EditProfileTextComposable(
    navController: NavHostController,
    loggedInUserViewModel: LoggedInUserViewModel,
    profileNavActions: ProfileNavigator
) {
        val args = navController.previousBackStackEntry?.navArguments()
        val title = remember { mutableStateOf(args?.getString("Title") ?: "") }
        val text = remember { mutableStateOf(args?.getString("Text") ?: "") }
        val placeholder = remember { mutableStateOf(args?.getString("Placeholder") ?: "") }
        // Without a visibility argument the field starts as HIDDEN.
        val visibility = remember {
            mutableStateOf(
                args?.getParcelable<Visibility>("visibility") ?: Visibility.HIDDEN
            )
        }
        // The field defaults to FIRST_NAME; this same MutableState is handed to the updater, which
        // reads it when invoked.
        val fieldName = remember {
            mutableStateOf(
                args?.getParcelable<ProfileField>("ProfileFieldName") ?: ProfileField.FIRST_NAME
            )
        }

        EditTextView(
            title.value,
            text.value,
            placeholder.value,
            visibility.value,
            loggedInUserViewModel,
            ProfileTextFieldUpdater(loggedInUserViewModel, fieldName),
            profileNavActions.editProfileRoute
        )
}
