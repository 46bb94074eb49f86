package messenger.ui

import androidx.compose.runtime.MutableState

class MessageStateUpdater2(
    val unreadCountState: MutableState<Int>,
    val messageTextState: MutableState<String>
) : (Int, String) -> Unit {

    /**
     * Sets both states. Anything reading either one recomposes.
     */
    override fun invoke(unreadCount: Int, newMessage: String) {
        unreadCountState.value = unreadCount
        messageTextState.value = newMessage
    }
}
