package app.repository

import data.network.fetch2

/**
 * Cached per eventId only, so userId plays no part in the cache key.
 */
suspend fun EventRepository.getConnectionDate(
    eventId: String,
    forceRefresh: Boolean,
    userId: String,
) = fetch2(
    methodName = "getConnectionDate",
    apiCall = { eventApi.getConnectionDate(eventId, userId) },
    cache = connectionDateCache,
    cacheKey = eventId,
    ttlMs = 0,
    forceRefresh = forceRefresh,
    mapper = { it.connectionDate }
)
