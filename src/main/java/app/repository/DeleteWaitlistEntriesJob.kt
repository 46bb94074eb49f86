/*
 * Deletes one waitlist entry, chosen by its id, through the event repository's connection API.
 */
package app.repository

import app.models.Result
import data.network.delete
import io.pellario.tbc.model.server.ServerResponse

class DeleteWaitlistEntriesJob(
    private val repository: EventRepository,
    private val entryId: String,
) {
    /**
     * The mapper keeps only the server reply's message, which becomes the String in the Result.
     */
    suspend operator fun invoke(): Result<String> = delete(
        block = {
            repository.connectionApi.deleteWaitlistEntry(entryId)
        },
        mapper = ServerResponse::message,
        tag = "deleteWaitlistEntries",
    )
}
