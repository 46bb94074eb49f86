/*
 * Callback that sets the wrapped Boolean state back to false on each call.
 */
package app.waitlist

import androidx.compose.runtime.MutableState

internal class ResetBooleanState(
    private val booleanState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        booleanState.value = false
    }
}
