/*
 * Callback object that writes each reported count and message into its two Compose states, count
 * first.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

internal class MessageStateSetter(
    private val countState: MutableState<Int>,
    private val messageState: MutableState<String>,
) : (Int, String) -> Unit {
    override fun invoke(count: Int, newMessage: String) {
        countState.value = count
        messageState.value = newMessage
    }
}
