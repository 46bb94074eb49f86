package messenger.ui

import androidx.compose.runtime.MutableState

/** Stores the new message in the message state. */
class MessageStateUpdater(
    val messageState: MutableState<String>
) : (Int, String) -> Unit {
    /**
     * The index is ignored; only the message state is updated.
     */
    override fun invoke(index: Int, newMessage: String) {
        messageState.value = newMessage
    }
}
