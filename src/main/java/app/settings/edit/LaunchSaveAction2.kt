package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.pellario.tbc.model.Visibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchSaveAction2 (
    val scope: CoroutineScope,
    val focusHandler: SoftwareKeyboardController?,
    val onSave: (String, Visibility) -> Unit,
    val textState: MutableState<String>,
    val visibilityState: MutableState<Visibility>
) : () -> Unit
{
    override fun invoke() {
        scope.launch {
            val t = focusHandler
            if (t != null)
                t.hide()
            // Waits 100 ms after hide(). Both states are read only after the delay, so edits made
            // during it are saved.
            delay(100L)
            onSave.invoke(textState.value, visibilityState.value)
        }
    }
}
