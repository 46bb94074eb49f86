/*
 * Asks the view model to refresh help prompt 8, then clears the flag. The flag is cleared even
 * when there is no view model.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.OnboardingViewModel

internal class OnboardingStep8Handler(
    private val viewModel: OnboardingViewModel?,
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel?.refreshHelpPrompt(8)
        flagState.value = false
    }
}
