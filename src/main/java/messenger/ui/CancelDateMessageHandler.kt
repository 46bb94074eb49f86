/*
 * Stores a newly chosen cancellation reason and rebuilds the cancel message from the date name and
 * that reason.
 */
package messenger.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import io.pellario.tbc.R

class CancelDateMessageHandler(
    val context: Context,
    val dateName: String,
    val reasonState: MutableState<String>,
    val cancelMessageState: MutableState<String>,
) : (Int, String) -> Unit {
    /**
     * The index is ignored. Only the new text is used.
     */
    override fun invoke(index: Int, newMessage: String) {
        reasonState.value = newMessage
        cancelMessageState.value = context.getString(
            R.string.CANCEL_DATE_MESSAGE,
            dateName,
            reasonState.value
        )
    }
}
