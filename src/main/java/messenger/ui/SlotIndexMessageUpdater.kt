package messenger.ui

import androidx.compose.runtime.MutableState

class SlotIndexMessageUpdater(
    private val indexState: MutableState<Int>,
    private val messageState: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(newIndex: Int, newMessage: String) {
        indexState.value = newIndex
        messageState.value = newMessage
    }
}
