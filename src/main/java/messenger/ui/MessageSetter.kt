/*
 * Writes each new message into the held state, discarding the index; fits MessageCounter's
 * onChange.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

class MessageSetter(private val messageState : MutableState<String>): (Int, String) -> Unit
{
    override fun invoke(index : Int, newMessage: String)
    {
        messageState.value = newMessage
    }
}
