/*
 * Blocks the first connection in the view model's list through the repository on the IO
 * dispatcher, and reports progress through countryImageStatus. On success, the blocked entry is
 * removed from the list; if it was the only one, the list is cleared and a refresh is flagged
 * instead. On failure, only the status changes. Every path waits 300 ms and then sets the status
 * back to NOT_STARTED.
 */
package app.coroutines

import app.models.Success
import app.repository.UpdateConnectionJob
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ConnectionsViewModel.blockConnectionCoroutine(
    reason: BlockedIdentityReason,
    detail: String
) {
    run {
        // A null list leaves the run block at once. This skips every status change inside it, but
        // the reset after the block still runs.
        val cons: List<Connection> = connections ?: return@run
        countryImageStatus = SyncStatus.IN_PROGRESS

        if (cons.isEmpty()) {
            countryImageStatus = SyncStatus.FAILED
            return@run
        }

        // apply changes the first connection object itself, so the list entry carries the blocked
        // status before the update is sent.
        val updated: Connection = cons.first().apply {
            status = ConnectionStatus.BLOCKED
            reasonCode = reason
            this.reason = detail
        }

        when (
            withContext(Dispatchers.IO) {
                UpdateConnectionJob(repository = userRepository, connection = updated).invoke()
            }
        ) {
            is Success -> {
                // The last remaining connection was blocked, so trigger a refresh
                if (connections?.size == 1) {
                    isRefreshing = true
                    connections = null
                } else {
                    // drop(1) removes the blocked head; for example, three connections become the
                    // last two.
                    connections = cons.drop(1)
                }
                countryImageStatus = SyncStatus.SUCCESSFUL
            }
            else -> {
                countryImageStatus = SyncStatus.FAILED
            }
        }
    }

    delay(300)
    countryImageStatus = SyncStatus.NOT_STARTED
}
