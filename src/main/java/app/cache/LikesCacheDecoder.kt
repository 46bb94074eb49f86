/*
 * Decodes a JSON string into cached Likes entries with a Json built from LikesJsonConfig;
 * malformed JSON throws.
 */
package app.cache

import io.pellario.tbc.model.Likes
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object LikesCacheDecoder : (String) -> CacheEntryList<Likes> by ({ content: String ->
    Json(builderAction = LikesJsonConfig).decodeFromString<CacheEntryList<Likes>>(content)
})
