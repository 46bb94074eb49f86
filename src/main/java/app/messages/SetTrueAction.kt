/*
 * Action that sets the given state to true; repeated calls keep it true.
 */
package app.messages

import androidx.compose.runtime.MutableState

class SetTrueAction(
    val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = true
    }
}
