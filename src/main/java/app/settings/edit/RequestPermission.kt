package app.settings.edit

import android.content.Context
import android.widget.Toast
import app.coroutines.SyncStatus
import io.pellario.tbc.R
import kotlinx.coroutines.delay

/**
 * Top-bar progress for a save in the edit screens: 0 before it starts, half while it runs, full
 * once it succeeded, when onComplete runs after the bar has filled. A failed save shows a toast and
 * leaves the bar empty.
 */
suspend fun requestPermission(context: Context, status: SyncStatus?, onComplete: () -> Unit): Float =
    when (status) {
        SyncStatus.IN_PROGRESS -> 0.5f
        SyncStatus.SUCCESSFUL -> {
            delay(300)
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
