package app.settings.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.g_2
import app.coroutines.SyncStatus

suspend fun PermissionCheckEffect (
  localContext: Context,
  uploadProgress: MutableState<Float>,
  status: SyncStatus?,
  dismissAction: () -> Unit
) {
  val resource = g_2.a0 ( localContext, status, dismissAction )
  uploadProgress.value = resource
}
