package messenger.ui

import androidx.compose.runtime.MutableState

class MessageComposeUpdater(
    private val messageState: MutableState<String>,
    private val prefixState: MutableState<String>,
    private val combinedState: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, newMessage: String) {
        messageState.value = newMessage
        combinedState.value = joinWithSpace(prefixState.value, messageState.value)
    }
}
