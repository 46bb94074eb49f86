/*
 * Callback that writes each received Int into the given state.
 */
package ui.connections

import androidx.compose.runtime.MutableState

class SetIntState(private val state: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.value = value
    }
}
