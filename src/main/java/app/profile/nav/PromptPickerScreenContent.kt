/*
 * Shows the static prompts from StaticDataViewModel in PromptList. Picking one goes to
 * PromptSelectionHandler, which stores the UUID in LoggedInUserViewModel and pops back.
 * popBackRoute is also passed to the list as its third argument.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.settings.edit.PromptList
import app.profile.navigation.ProfileNavigator
import androidx.navigation.NavBackStackEntry
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel

@Composable
fun PromptPickerScreenContent(
    staticDataViewModel: StaticDataViewModel,
    profileNavActions: ProfileNavigator,
    loggedInUserViewModel: LoggedInUserViewModel
) {
        PromptList(
            staticDataViewModel.staticPrompts.value,
            PromptSelectionHandler(
                loggedInUserViewModel,
                profileNavActions,
            ),
            profileNavActions.popBackRoute,
        )
}
