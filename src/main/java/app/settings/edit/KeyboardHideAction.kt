/*
 * Keyboard action callback that hides the soft keyboard when invoked, ignoring the scope, and does
 * nothing when no controller exists.
 */
package app.settings.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(
    val keyboardController: SoftwareKeyboardController?
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
