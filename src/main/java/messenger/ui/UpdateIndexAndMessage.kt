/*
 * Stores both the index and the message it is given into two separate states that the caller owns.
 */
package messenger.ui

import androidx.compose.runtime.MutableState

/** Updates the index and message states. */
class UpdateIndexAndMessage(
    val indexState: MutableState<Int>,
    val messageState: MutableState<String>
) : (Int, String) -> Unit {
    override fun invoke(index: Int, newMessage: String) {
        // The index is written first and then the message. Both values are taken exactly as
        // passed, with no range check on the index.
        indexState.value = index
        messageState.value = newMessage
    }
}
