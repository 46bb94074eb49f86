/*
 * Sets visibleState to true after 300 ms, but only when the view model exists and
 * isHelpPrompt17State() returns false.
 */
package ui.connections

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.delay

suspend fun ShowAfterDelay(
    onboardingViewModel: OnboardingViewModel?,
    visibleState: MutableState<Boolean>
) {
    if (onboardingViewModel != null && !onboardingViewModel.isHelpPrompt17State()) {
        delay(300L)
        visibleState.value = true
    }
}
