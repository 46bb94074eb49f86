/*
 * Closes the editor by hiding the software keyboard first and only then calling the dismiss
 * callback.
 */
package app.settings.edit

import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onDismiss()
    }
}
