/*
 * Loads an event's answer list for one filter and sort order, using the shared media URL cache and
 * its TTL.
 */
package app.repository

import data.network.fetch

/**
 * The cache key is built from eventId, filter and sortOrder together, so each combination gets its
 * own entry.
 */
internal suspend fun eventAnswerListFetch(
    repository: MediaRepository,
    eventId: String,
    filter: String,
    sortOrder: String,
): app.models.Result<io.pellario.tbc.model.EventAnswerList> = fetch(
    tag = "getEventAnswerList",
    block = { repository.mediaService.getEventAnswerList(eventId, filter, sortOrder) },
    cache = repository.defaultMediaUrlCache,
    cacheKey = repository.buildTripleKey(eventId, filter, sortOrder),
    cacheMinutes = repository.defaultMediaUrlCacheTtl,
    mapper = { response -> response.eventAnswerList },
)
