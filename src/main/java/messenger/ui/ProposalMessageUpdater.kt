package messenger.ui

import androidx.compose.runtime.MutableState

// Stores the new content and rebuilds the message text from it.
class ProposalMessageUpdater(
    private val contentState: MutableState<String>,
    private val displayTextState: MutableState<String>,
    private val messageTextState: MutableState<String>
) : (Int, String) -> Unit {

    /**
     * lastVisibleIndex is ignored. The content is stored first, because the message text is
     * rebuilt from it and the current display text.
     */
    override fun invoke(lastVisibleIndex: Int, newMessage: String) {
        contentState.value = newMessage
        messageTextState.value = joinWithSpace(contentState.value, displayTextState.value)
    }
}
