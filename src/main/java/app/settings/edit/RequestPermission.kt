package app.settings.edit

import android.content.Context
import android.widget.Toast
import app.coroutines.SyncStatus
import io.pellario.tbc.R

/**
 * Top-bar progress for a save in the edit screens: 0 before it starts, half while it runs, full
 * once it succeeded, when onComplete runs at once: the view models put the status back to
 * NOT_STARTED 300 ms after it, which restarts the caller's effect. A failed save shows a toast and
 * leaves the bar empty.
 */
suspend fun requestPermission(context: Context, status: SyncStatus?, onComplete: () -> Unit): Float =
    when (status) {
        SyncStatus.IN_PROGRESS -> 0.5f
        SyncStatus.SUCCESSFUL -> {
            onComplete()
            1f
        }
        SyncStatus.FAILED, SyncStatus.FAILED_INVALID_TIME -> {
            Toast.makeText(context, context.getString(R.string.SAVE_FAILED), Toast.LENGTH_LONG).show()
            0f
        }
        SyncStatus.FAILED_SSL -> {
            Toast.makeText(context, context.getString(R.string.SAVE_FAILED_SSL), Toast.LENGTH_LONG).show()
            0f
        }
        else -> 0f
    }
