package app.settings.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.coroutines.SyncStatus

/**
 * Stores the result of requestPermission as the progress value, once for each status change.
 */
suspend fun PermissionCheckEffect (
  localContext: Context,
  uploadProgress: MutableState<Float>,
  status: SyncStatus?,
  dismissAction: () -> Unit
) {
  val resource = requestPermission ( localContext, status, dismissAction )
  uploadProgress.value = resource
}
