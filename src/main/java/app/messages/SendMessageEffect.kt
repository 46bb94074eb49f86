/*
 * Turns a sync status into a long toast: a check-in failure text when FAILED happens during
 * CHECK_IN, the general send failure for other FAILED cases, the invalid device time text for
 * FAILED_INVALID_TIME, and nothing for any other status.
 */
package app.messages

import android.content.Context
import androidx.compose.runtime.MutableState
import app.coroutines.DateEventType
import app.coroutines.SyncStatus
import io.pellario.tbc.R
import android.widget.Toast

fun sendMessageEffect(status: SyncStatus, context: Context, state: MutableState<DateEventType>) {
    when (status) {
        SyncStatus.FAILED -> {
            when (state.value) {
                DateEventType.CHECK_IN -> Toast.makeText(
                    context,
                    R.string.CHECK_IN_WITH_NO_MESSAGE_FAILED,
                    Toast.LENGTH_LONG
                ).show()
                else -> Toast.makeText(context, R.string.SEND_MESSAGE_FAILED, Toast.LENGTH_LONG).show()
            }
        }

        SyncStatus.FAILED_INVALID_TIME -> Toast.makeText(context, R.string.INVALID_DEVICE_TIME, Toast.LENGTH_LONG).show()

        else -> {

        }
    }
}
