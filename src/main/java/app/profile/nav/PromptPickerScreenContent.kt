package app.profile.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.settings.edit.PromptList
import app.profile.navigation.ProfileNavigator
import androidx.navigation.NavBackStackEntry
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel

class PromptPickerScreenContent(
    private val staticDataViewModel: StaticDataViewModel,
    private val settings: ProfileNavigator,
    private val userViewModel: LoggedInUserViewModel,
) {

    @Composable
    operator fun invoke(animated: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Picking a prompt stores its UUID as pending and pops back. Plain back navigation pops
        // without touching the pending prompt.
        PromptList(
            promptData = staticDataViewModel.prompts,
            navToEditAnswer = PromptSelectionHandler(
                userViewModel,
                settings,
            ),
            navBack = settings.popBackRoute,
        )
    }
}
