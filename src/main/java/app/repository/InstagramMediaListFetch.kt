package app.repository

import data.network.fetchMapped

/**
 * Unlike the other fetches, no cache or key is passed here.
 */
internal suspend fun instagramMediaListFetch(
    repository: MediaRepository,
    eventId: String,
): Result<List<EventAnswerMedia>> = fetchMapped(
    tag = "getInstagramRecentMediaList",
    block = { repository.mediaService.getInstagramMedia(eventId) },
    extract = { response -> response.mediaList },
)
