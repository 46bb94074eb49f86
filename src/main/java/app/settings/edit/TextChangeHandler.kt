/*
 * Accepts a text edit only when it has at most 50 characters. Longer input is dropped silently and
 * textState keeps its old value. Accepted text is stored and then passed to onTextSave after the
 * firstState and secondState values, together with the current visibility.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class TextChangeHandler(
    private val onTextSave: (String, String, String, Visibility) -> Unit,
    private val textState: MutableState<String>,
    private val firstState: MutableState<String>,
    private val secondState: MutableState<String>,
    private val visibilityState: MutableState<Visibility>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.length <= 50) {
            textState.value = text
            val first = firstState.value
            val second = secondState.value
            val updatedText = textState.value
            val visibility = visibilityState.value
            onTextSave(first, second, updatedText, visibility)
        }
    }
}
