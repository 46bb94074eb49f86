/*
 * A reusable click action that writes a fixed Int into the given MutableState.
 */
package app.account

import androidx.compose.runtime.MutableState

class SetIntStateAction(
    private val value: Int,
    private val state: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        state.value = value
    }
}
