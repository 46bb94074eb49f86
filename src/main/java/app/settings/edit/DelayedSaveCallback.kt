/*
 * Hides the keyboard, waits, then reports the edited answer; it must run in a coroutine because
 * the pause suspends.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

class DelayedSaveCallback(
    private val keyboardController: SoftwareKeyboardController?,
    private val answerIndex: Int?,
    private val onSave: (Int, String, String) -> Unit,
    private val initialText: String?,
    private val textState: MutableState<String>
) {
    suspend fun invoke() {
        keyboardController?.hide()
        // Short pause after hiding the keyboard before saving.
        delay(100L)
        // With a null index nothing is saved; a null initial text is sent as an empty string
        // beside the current text.
        answerIndex?.let { index ->
            val defaultText = initialText ?: ""
            onSave(index, defaultText, textState.value)
        }
    }
}
