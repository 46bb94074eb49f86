/*
 * Turns a JSON string into cached UserProfileStaticPrompts entries, building a new Json with
 * UserProfileStaticPromptsJsonConfig on each call; malformed JSON throws.
 */
package app.cache

import io.pellario.tbc.model.UserProfileStaticPrompts
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object UserProfileStaticPromptsCacheDecoder : (String) -> CacheEntryList<UserProfileStaticPrompts> by ({ content: String ->
    Json(builderAction = UserProfileStaticPromptsJsonConfig).decodeFromString<CacheEntryList<UserProfileStaticPrompts>>(content)
})
