package messenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissSheetAction(
    private val focusManager: SoftwareKeyboardController?,
    private val sheetController: FocusManager,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        focusManager?.hide()

        // Without force, a component that has captured focus keeps it.
        sheetController.clearFocus(false)
    }
}
