/*
 * Callback that stores the new message text and ignores the index.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class MessageUpdater(private val messageState: MutableState<String>) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, newMessage: String) {
        messageState.value = newMessage
    }
}
