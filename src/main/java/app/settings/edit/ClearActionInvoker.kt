/*
 * Keyboard-action callback that hides the software keyboard when invoked; a null controller makes
 * it do nothing.
 */
package app.settings.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearActionInvoker(val callback: SoftwareKeyboardController?): (KeyboardActionScope) -> Unit {
	override fun invoke(p1: KeyboardActionScope) {
		callback?.hide()
	}
}
