/*
 * Stores the given number and visibility into the two states, in that order, replacing the
 * previous values on each call.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

private class VisibilityStateUpdater(
    private val intState: MutableState<Int>,
    private val visibilityState: MutableState<Visibility>
) : (Int, Visibility) -> Unit {
    override fun invoke(intValue: Int, visibility: Visibility) {
        intState.value = intValue
        visibilityState.value = visibility
    }
}
