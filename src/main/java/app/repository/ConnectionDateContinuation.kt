/*
 * Fetches an event's connection date through the shared fetch helper and returns only that field.
 */
package app.repository

import data.network.fetch

/**
 * Setting forceRefresh turns off cache reads, and cache entries are keyed by eventId alone, not by
 * userId.
 */
suspend fun EventRepository.getConnectionDate(
    eventId: String,
    forceRefresh: Boolean,
    userId: String,
) = fetch(
    tag = "getConnectionDate",
    block = { connectionApi.getConnectionDate(eventId, userId) },
    cache = connectionDateCache,
    cacheKey = eventId,
    cacheMinutes = 0,
    useCache = !forceRefresh,
    mapper = { it.connectionDate }
)
