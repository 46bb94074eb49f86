/*
 * Turns a click into a background save: each call launches the delayed save in the given scope, so
 * the click returns at once.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchSaveAction(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val answerIndex: Int?,
    private val onSave: (Int, String, String) -> Unit,
    private val initialText: String?,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A fresh callback per call holds the state object itself, so the text it saves is read
        // after the pause.
        val delayedSaveCallback = DelayedSaveCallback(keyboardController, answerIndex, onSave, initialText, textState)
        scope.launch { delayedSaveCallback.invoke() }
    }
}
