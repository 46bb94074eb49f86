/*
 * Fetches one event's connection dates, asking only for dates from the start of today, and keys
 * the cache entry by event id.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.ConnectionDates
import java.time.LocalDate
import java.time.ZoneOffset

internal suspend fun connectionDatesFetch(
    repository: EventRepository,
    eventId: String,
    forceRefresh: Boolean,
): Result<ConnectionDates?> {
    // LocalDate.now() reads today's date in the system default zone, but that midnight is turned
    // into epoch seconds as UTC, so the bound is always a whole multiple of 86400.
    val minDate = LocalDate.now().atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    // Passing forceRefresh as true sets useCache to false, so this call skips the cached entry.
    return fetch(
        tag = "getConnectionDates",
        block = {
            repository.connectionApi.getConnectionDates(
                eventId,
                minDate
            )
        },
        cache = repository.connectionDatesCache,
        cacheKey = eventId,
        cacheMinutes = 0L,
        useCache = !forceRefresh,
        mapper = { response ->
            response.connectionDates?.let {
                // A response with null connectionDates maps to a null result value rather than an
                // empty ConnectionDates.
                ConnectionDates(
                    it
                )
            }
        }
    )
}
