/*
 * Suspends on requestPermission with the context, sync status and navigation callback. It then
 * writes the returned float into floatState, so composables reading it recompose.
 */
package app.settings.edit

import android.content.Context
import app.coroutines.SyncStatus
import androidx.compose.runtime.MutableState

class PermissionEffect(
    private val context: Context,
    private val floatState: MutableState<Float>,
    private val status: SyncStatus,
    private val onNavigate: () -> Unit
) {
    suspend fun run() {
        val result = requestPermission(context, status, onNavigate)
        floatState.value = result
    }
}
