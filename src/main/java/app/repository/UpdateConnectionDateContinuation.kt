/*
 * Sends an updated connection date to the server by its uuid. Through persistAndCache, it stores
 * the returned date in the connection date cache under that same uuid.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.server.ConnectionDateResponse

class UpdateConnectionDateContinuation(
    private val repository: EventRepository,
    private val connectionDate: ConnectionDate
) {
    suspend operator fun invoke(): Result<ConnectionDate?> {
        // The uuid is read once, so the request and the cache key use the same value.
        val uuid = connectionDate.uuid
        return persistAndCache(
            tag = "updateConnectionDate",
            block = { repository.connectionApi.updateConnectionDate(uuid, connectionDate) },
            cache = repository.connectionDateCache,
            key = uuid,
            transform = ConnectionDateMapper,
            ttlMinutes = 0L
        )
    }

    object ConnectionDateMapper : (ConnectionDateResponse) -> ConnectionDate? {
        override fun invoke(response: ConnectionDateResponse): ConnectionDate? =
            response.connectionDate
    }
}
