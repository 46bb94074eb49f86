/*
 * Deletes the event profile for key and, only on success, clears the upcoming-events and
 * connection-dates caches so that stale entries are not served.
 */
package app.repository

import app.models.Result
import app.models.Success
import data.network.delete

suspend fun DeleteHistoricData(repository: EventRepository, key: String): Result<Unit> {
    val result = delete("deleteHistoricData") {
        repository.connectionApi.deleteEventProfile(key)
    }
    if (result is Success) {
        repository.upcomingEventsCache.clear()
        repository.connectionDatesCache.clear()
    }
    return result
}
