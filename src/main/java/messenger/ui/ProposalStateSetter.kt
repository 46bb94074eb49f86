package messenger.ui

import androidx.compose.runtime.MutableState

// Stores the selected index and the new message.
class ProposalStateSetter(
    private val countState: MutableState<Int>,
    private val messageState: MutableState<String>
) : (Int, String) -> Unit {

    /**
     * The index is stored as given, with no range check.
     */
    override fun invoke(lastVisibleIndex: Int, newMessage: String) {
        countState.value = lastVisibleIndex
        messageState.value = newMessage
    }
}
