/*
 * Adapts the text field's change callback so it writes the typed text into the email state and
 * ignores the visibility argument.
 */
package app.account

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

internal class EmailTextChange(
    private val emailState: MutableState<String>
) : (String, Visibility?) -> Unit {

    override fun invoke(text: String, visibility: Visibility?) {
        emailState.value = text
    }
}
