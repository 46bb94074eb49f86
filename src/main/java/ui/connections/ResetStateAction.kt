/*
 * Callable that resets the shared nullable Int state to null.
 */
package ui.connections

import androidx.compose.runtime.MutableState

class ResetStateAction(private val state: MutableState<Int?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
