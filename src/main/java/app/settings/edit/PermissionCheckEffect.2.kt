package app.settings.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.coroutines.SyncStatus

/**
 * Stores the result of a0 as the progress value, once for each status change.
 */
internal suspend fun PermissionCheckEffect(context: Context, sliderValue: MutableState<Float>, status: SyncStatus, dismissAction: () -> Unit) {
    sliderValue.value = com.google.accompanist.permissions.g_2.a0(context, status, dismissAction)
}
