/*
 * Loads the Instagram media list for one event with no cache, key or TTL given, so fetch's default
 * values for those parameters apply.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.InstagramMediaItem

internal suspend fun instagramMediaListFetch(
    repository: MediaRepository,
    eventId: String,
): Result<List<InstagramMediaItem>> = fetch(
    tag = "getInstagramRecentMediaList",
    block = { repository.mediaService.getInstagramMedia(eventId) },
    mapper = { response -> response.mediaList },
)
