package app.coroutines

import app.models.Success
import app.repository.UpdateConnectionJob
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Likes the first pending connection and removes it from the list on success.
 *
 * The update runs on [Dispatchers.IO]; the status is reset after a short delay. Returns whether the
 * like was saved.
 */
public suspend fun LikeConnectionCoroutine(
  `$this`: ConnectionsViewModel,
): Boolean {
  val connections = `$this`.connections
  // A null list skips the update entirely, but the delay and reset below still run.
  if (connections != null) {
    `$this`.countryImageStatus = SyncStatus.IN_PROGRESS
    if (connections.isEmpty()) {
      `$this`.countryImageStatus = SyncStatus.FAILED
    } else {
      val top = connections.first()
      // The status is set on the element itself before the request is sent. Connection and the
      // server's connection update hold no coordinates, so no lat/lng is set or sent.
      top.status = ConnectionStatus.LIKED
      val result = withContext(Dispatchers.IO) {
        UpdateConnectionJob(`$this`.userRepository, top)()
      }
      var status = SyncStatus.FAILED
      if (result is Success) {
        // The list is read again after the request; if exactly one entry remains, it is cleared
        // and a refresh is flagged instead of being shortened.
        val updatedConnections = `$this`.connections
        if (updatedConnections != null && updatedConnections.size == 1) {
          `$this`.isRefreshing = true
          `$this`.connections = null
        } else {
          // Drops the entry from the list read before the request.
          `$this`.connections = connections.drop(1)
        }
        status = SyncStatus.SUCCESSFUL
      }
      `$this`.countryImageStatus = status
    }
  }
  val liked = `$this`.countryImageStatus == SyncStatus.SUCCESSFUL
  // Runs on every path, so the status always returns to NOT_STARTED.
  delay(300)
  `$this`.countryImageStatus = SyncStatus.NOT_STARTED
  return liked
}
