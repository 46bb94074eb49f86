/*
 * Acts as an (Int, String) callback that writes a picked index and its text into two Compose
 * states together.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class CounterMessageUpdater(
    private val counterState: MutableState<Int>,
    private val messageState: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(counter: Int, message: String) {
        counterState.value = counter
        messageState.value = message
    }
}
