/*
 * A picker callback that ignores the index and stores the chosen text in message.
 */
package messenger.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import io.pellario.tbc.R

class LateMessageUpdater(
    val context: Context,
    val dateName: String,
    val message: MutableState<String>,
    val lateMessage: MutableState<String>,
) : (Int, String) -> Unit {

    override fun invoke(index: Int, newMessage: String) {
        message.value = newMessage
        // This must run after message is set, because it formats SORRY_LATE_MESSAGE with dateName
        // and the new message.value.
        lateMessage.value = context.getString(R.string.SORRY_LATE_MESSAGE, dateName, message.value)
    }
}
