/*
 * Accepts text of at most 50 characters into the shared state, then reports the stored value to
 * the listener.
 */
package onboarding

import androidx.compose.runtime.MutableState

class CodeInputChangeHandler(
    val textState: MutableState<String>,
    val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Longer input is dropped whole rather than cut, so a 51-character paste leaves the old
        // text unchanged.
        if (text.length <= 50) {
            textState.value = text
            onValueChange(textState.value)
        }
    }
}
