/*
 * Callback object that sets the held Boolean state to true each time it is invoked.
 */
package app.messages

import androidx.compose.runtime.MutableState

class SetTrueAction2(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
