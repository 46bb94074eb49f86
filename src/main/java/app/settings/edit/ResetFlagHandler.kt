/*
 * Clears the boolean flag held in state on each call, with no other effect.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState

private class ResetFlagHandler(
    private val flagState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
