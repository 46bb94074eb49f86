/*
 * Each call inverts the stored checked flag and derives visibility from the result: false becomes
 * true with VISIBLE, and true becomes false with HIDDEN.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

internal class ToggleVisibilityHandler(
    private val checkedState: MutableState<Boolean>,
    private val visibilityState: MutableState<Visibility>,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        checkedState.value = !readBooleanState(checkedState)
        // The flag is read again after the write, so visibility follows the new value.
        if (readBooleanState(checkedState)) {
            visibilityState.value = Visibility.VISIBLE
        } else {
            visibilityState.value = Visibility.HIDDEN
        }
    }
}
