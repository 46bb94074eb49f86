/*
 * Records a picked visibility in shared Compose state, then passes it with the current values of
 * three text states to one callback, so each change reports the whole set of edited values.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

// Stores the new visibility and reports it together with the current text values
class VisibilityChangeHandler (
    private val onChange: (String, String, String, Visibility) -> Unit,
    private val visibilityState: MutableState<Visibility>,
    private val firstTextState: MutableState<String>,
    private val secondTextState: MutableState<String>,
    private val thirdTextState: MutableState<String>
) : (Visibility) -> Unit {

    override fun invoke(visibility: Visibility) {
        // Set before onChange, which reads it back.
        visibilityState.value = visibility
        onChange(
            firstTextState.value,
            secondTextState.value,
            thirdTextState.value,
            visibilityState.value
        )
    }
}
