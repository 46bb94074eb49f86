package app.settings.edit

import androidx.compose.ui.platform.t2_2
import longpress.KeyboardActionReceiver

class HideKeyboardAction(val focusHandler: t2_2?) : (KeyboardActionReceiver) -> Unit {
    override fun invoke(receiver: KeyboardActionReceiver) {
        // With no handler the action does nothing; the receiver is never used.
        val t = focusHandler
        if (t == null)
            return
        t.a()
    }
}
