package app.repository

import data.network.fetchCached

/**
 * The key combines all three request parameters, so each filter and sort order gets its own cache
 * entry.
 */
internal suspend fun eventAnswerListFetch(
    repository: MediaRepository,
    eventId: String,
    filter: String,
    sortOrder: String,
): Result<List<EventAnswerMedia>> = fetchCached(
    tag = "getEventAnswerList",
    block = { repository.mediaService.getEventAnswerList(eventId, filter, sortOrder) },
    cache = repository.defaultMediaUrlCache,
    key = repository.buildTripleKey(eventId, filter, sortOrder),
    ttlSeconds = repository.defaultMediaUrlCacheTtl,
    extract = { response -> response.eventAnswerList },
)
