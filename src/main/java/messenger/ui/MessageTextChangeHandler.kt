/*
 * Text-change callback that ignores the position, stores the new message, then writes
 * joinWithSpace of the message and the name into resultState.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class MessageTextChangeHandler(val messageState: MutableState<String>, val nameState: MutableState<String>, val resultState: MutableState<String>) : (Int, String) -> Unit {
    override fun invoke(position: Int, newMessage: String) {
        messageState.value = newMessage
        val s1 = joinWithSpace(messageState.value, nameState.value)
        resultState.value = s1
    }
}
