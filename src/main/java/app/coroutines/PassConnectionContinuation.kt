package app.coroutines

import app.models.Success
import app.repository.UpdateConnectionJob
import io.pellario.tbc.model.ConnectionStatus
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Marks the first connection PASSED and reports progress through passStatus. A null list
 * skips straight to the final reset.
 */
suspend fun ConnectionsViewModel.passConnection(minDelay: Int) {
    val matchUUIDs = this.connections
    if (matchUUIDs != null) {
        this.passStatus = SyncStatus.IN_PROGRESS

        // An empty list fails at once, without a network call.
        if (matchUUIDs.isEmpty()) {
            this.passStatus = SyncStatus.FAILED
        } else {
            val connection = matchUUIDs.first()
            connection.status = ConnectionStatus.PASSED

            /**
             * Add minimum delay for loading
             */
            val duration = minDelay.toLong()
            // For example, minDelay 800 with a 300 ms call waits 500 ms more. A call over 800 ms
            // waits 0.
            val startTime = System.currentTimeMillis()

            val updateCall = withContext(Dispatchers.IO) {
                UpdateConnectionJob(userRepository, connection)()
            }

            /**
             * Minimum delay
             */
            val elapsedTime = System.currentTimeMillis() - startTime
            val remainingTime = duration - elapsedTime
            val delayTime = maxOf(0, remainingTime)
            delay(delayTime) // Ensure minimum loading time

            val status = if (updateCall is Success<*>) SyncStatus.SUCCESSFUL else SyncStatus.FAILED
            this@passConnection.passStatus = status
        }
    }

    delay(300)
    this.passStatus = SyncStatus.NOT_STARTED // Reset state
}
