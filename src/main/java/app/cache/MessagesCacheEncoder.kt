/*
 * Serializes a list of cached Messages entries to a JSON string with default Json settings.
 */
package app.cache

import io.pellario.tbc.model.Messages
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object MessagesCacheEncoder : (CacheEntryList<Messages>) -> String by ({ cacheEntryList: CacheEntryList<Messages> ->
    Json.encodeToString(cacheEntryList)
})
