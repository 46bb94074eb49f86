package app.repository

import app.models.Result
import data.network.deleteMapped
import io.pellario.tbc.model.server.ServerResponse

class DeleteWaitlistEntriesJob(
    private val repository: EventRepository,
    private val entryId: String,
) {
    /**
     * The server's message is the only part of the reply kept for the declared Result.
     */
    suspend operator fun invoke(): Result = deleteMapped(
        from = {
            repository.connectionApi.deleteWaitlistEntry(entryId)
        },
        transform = ServerResponse::message,
        tag = "deleteWaitlistEntries",
    )
}
