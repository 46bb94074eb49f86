/*
 * Acts as a keyboard action that hides the software keyboard. The action scope is ignored, and
 * with a null controller the action does nothing.
 */
package app.settings.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideHandler(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
