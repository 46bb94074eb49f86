/*
 * Decodes a JSON string into cached Conversations entries, building a new Json with
 * ConversationsJsonConfig on every call.
 */
package app.cache

import io.pellario.tbc.model.Conversations
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object ConversationsCacheDecoder : (String) -> CacheEntryList<Conversations> by ({ content: String ->
    Json(builderAction = ConversationsJsonConfig).decodeFromString<CacheEntryList<Conversations>>(content)
})
