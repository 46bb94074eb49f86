/*
 * Turns a JSON string into cached EventAnswerList entries, building a new Json with
 * EventAnswerListJsonConfig on each call.
 */
package app.cache

import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object EventAnswerListCacheDecoder : (String) -> CacheEntryList<EventAnswerList> by ({ content: String ->
    Json(builderAction = EventAnswerListJsonConfig).decodeFromString<CacheEntryList<EventAnswerList>>(content)
})
