/*
 * Serializes a list of cached Likes entries to a JSON string with default Json settings.
 */
package app.cache

import io.pellario.tbc.model.Likes
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object LikesCacheEncoder : (CacheEntryList<Likes>) -> String by ({ cacheEntryList: CacheEntryList<Likes> ->
    Json.encodeToString(cacheEntryList)
})
