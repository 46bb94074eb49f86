/*
 * Callback that writes each Boolean it receives into the wrapped mutable state.
 */
package app.waitlist

import androidx.compose.runtime.MutableState

internal class BooleanStateSetter(
    private val booleanState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        booleanState.value = b
    }
}
