/*
 * Stores text of up to 50 characters and reports it with the visibility current at call time.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

internal class TextInputChangeHandler(
    private val onSubmit: (String, Visibility) -> Unit,
    private val textState: MutableState<String>,
    private val visibilityState: MutableState<Visibility>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Input over 50 characters is discarded, so a field bound to textState keeps showing the
        // previous value.
        if (text.length <= 50) {
            textState.value = text
            onSubmit(textState.value, visibilityState.value)
        }
    }
}
