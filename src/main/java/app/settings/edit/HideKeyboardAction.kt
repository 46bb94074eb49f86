/*
 * Keyboard-action callback that hides the software keyboard through the given controller and does
 * nothing when the controller is null.
 */
package app.settings.edit

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActionScope as KeyboardActionReceiver

class HideKeyboardAction(val focusHandler: SoftwareKeyboardController?) : (KeyboardActionReceiver) -> Unit {
    override fun invoke(receiver: KeyboardActionReceiver) {
        val t = focusHandler
        if (t == null)
            return
        t.hide()
    }
}
