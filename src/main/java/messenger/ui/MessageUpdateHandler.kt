package messenger.ui

import androidx.compose.runtime.MutableState

/** Stores the new message and recomputes the result from the prefix and the message. */
class MessageUpdateHandler(
    val inputState: MutableState<String>,
    val prefixState: MutableState<String>,
    val resultState: MutableState<String>
) : (Int, String) -> Unit {
    /**
     * The index argument is ignored.
     */
    override fun invoke(index: Int, newMessage: String) {
        inputState.value = newMessage
        // The input is stored first, so the result joins the prefix with the new message.
        resultState.value = joinWords(prefixState.value, inputState.value)
    }
}
