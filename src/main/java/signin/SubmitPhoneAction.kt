/*
 * Hides the keyboard, then calls onSubmit 150 ms later in a new coroutine on the given scope, so
 * two quick taps submit twice.
 */
package signin

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubmitPhoneAction(
    private val focusManager: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val onSubmit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager?.hide()
        coroutineScope.launch {
            delay(150)
            onSubmit()
        }
    }
}
