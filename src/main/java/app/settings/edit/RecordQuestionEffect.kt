/*
 * Sets the flag to true after a 500 ms delay, but only when a view model exists and its
 * helpPrompt8State is false.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RecordQuestionEffect(
    viewModel: OnboardingViewModel?,
    scope: CoroutineScope,
    flagState: MutableState<Boolean>
) {
    // The check runs once per call, so a delay that has already started still sets the flag if
    // helpPrompt8State turns true during the wait.
    if (viewModel != null && !viewModel.helpPrompt8State.value) {
        scope.launch {
            delay(500)
            flagState.value = true
        }
    }
}
