/*
 * Keyboard action that runs the supplied clear callback first, then hides the software keyboard if
 * a controller was given.
 */
package onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusAction(
    val keyboardManager: SoftwareKeyboardController?,
    val onClear: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onClear()
        keyboardManager?.hide()
    }
}
