/*
 * Dismisses a sheet by setting its visibility state to false, hiding the keyboard when a
 * controller exists, then clearing focus without forcing it.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        keyboardController?.hide()

        focusManager.clearFocus(false)
    }
}
