/*
 * Decodes a JSON string into cached Messages entries, configuring a fresh Json through
 * MessagesJsonConfig on each call.
 */
package app.cache

import io.pellario.tbc.model.Messages
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object MessagesCacheDecoder : (String) -> CacheEntryList<Messages> by ({ content: String ->
    Json(builderAction = MessagesJsonConfig).decodeFromString<CacheEntryList<Messages>>(content)
})
