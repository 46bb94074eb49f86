/*
 * Serializes a list of cached EventAnswerList entries to a JSON string with default Json settings.
 */
package app.cache

import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object EventAnswerListCacheEncoder : (CacheEntryList<EventAnswerList>) -> String by ({ cacheEntryList: CacheEntryList<EventAnswerList> ->
    Json.encodeToString(cacheEntryList)
})
