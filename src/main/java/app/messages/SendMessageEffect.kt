package app.messages

import android.content.Context
import androidx.compose.runtime.MutableState
import app.coroutines.DateEventType
import app.coroutines.SyncStatus
import io.pellario.tbc.R
import toast.Toasts

fun sendMessageEffect(status: SyncStatus, context: Context, state: MutableState<DateEventType>) {
    when (status) {
        // A failed API call in CHECK_IN view state gets the check-in message. Every other state
        // gets the generic send failure.
        SyncStatus.API_ERROR -> {
            when (getViewState(state)) {
                DateEventType.CHECK_IN -> Toasts.show(
                    context,
                    R.string.CHECK_IN_WITH_NO_MESSAGE_FAILED,
                    context,
                    1
                )
                else -> Toasts.show(context, R.string.SEND_MESSAGE_FAILED, context, 1)
            }
        }

        SyncStatus.INVALID_DEVICE_TIME -> Toasts.show(context, R.string.INVALID_DEVICE_TIME, context, 1)

        else -> {

        }
    }
}
