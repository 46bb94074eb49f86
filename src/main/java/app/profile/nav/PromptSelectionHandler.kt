/*
 * Handles a chosen prompt: it logs the UUID, stores it in pendingPromptUuid for the answer editor,
 * then pops back so that screen reads the new value.
 */
package app.profile.nav

import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import app.profile.navigation.ProfileNavigator

class PromptSelectionHandler(
    private val userViewModel: LoggedInUserViewModel,
    private val settings: ProfileNavigator,
) : (String) -> Unit {
    override fun invoke(promptUUID: String) {
        timber.log.Timber.d("Selected Prompt $promptUUID")
        userViewModel.pendingPromptUuid.value = promptUUID
        settings.popBackRoute()
    }
}
