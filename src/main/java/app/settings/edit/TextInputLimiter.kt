/*
 * Serves as a text-change callback that accepts input of at most 50 characters. It stores accepted
 * input and hands the current number, text and fixed visibility to `onSave`.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class TextInputLimiter(private val textState: MutableState<String>, private val numberState: MutableState<Int>, private val visibility: Visibility, private val onSave: (Int, String, Visibility) -> Unit) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Longer input is dropped whole: a 51-character paste leaves the previous text and skips
        // `onSave`.
        if (newText.length <= 50) {
            textState.value = newText
            onSave(numberState.value, textState.value, visibility)
        }
    }
}
