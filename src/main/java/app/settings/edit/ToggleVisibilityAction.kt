/*
 * Click action that passes the current checked flag, read through readBooleanState, and the
 * current visibility to the callback without changing either state.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

private class ToggleVisibilityAction(
    private val onVisibilityChanged: (Boolean, Visibility) -> Unit,
    private val checkedState: MutableState<Boolean>,
    private val visibilityState: MutableState<Visibility>,
) : Function0<Unit> {
    override fun invoke() {
        onVisibilityChanged(readBooleanState(checkedState), visibilityState.value)
    }
}
