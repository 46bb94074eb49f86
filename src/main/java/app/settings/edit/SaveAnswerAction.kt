package app.settings.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import io.pellario.tbc.model.Visibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * SaveAnswerAction is the handler when the user taps on save in the top bar of this view
 * It will update the answer and hide the on screen keyboard
 *
 * @param text1State - The state used for the first answer
 * @param text2State - The state used for the second answer
 * @param text3State - The state used for the third answer
 * @param visibility - the state used for the visibility
 * @param saveAction - the function used to save the answer
 */
@OptIn(ExperimentalComposeUiApi::class)
class SaveAnswerAction (
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val saveAction: (String, String, String, Visibility) -> Unit,
    private val text1State: MutableState<String>,
    private val text2State: MutableState<String>,
    private val text3State: MutableState<String>,
    private val visibility: MutableState<Visibility>,
) : () -> Unit {
    override fun invoke() {
        // The states are read when the coroutine runs, and the save is dropped if the scope is
        // cancelled first. The keyboard is hidden only after saveAction returns; if it throws, the
        // keyboard stays up.
        scope.launch {
            saveAction(text1State.value, text2State.value, text3State.value, visibility.value)
            keyboardController?.hide()
        }
    }
}
