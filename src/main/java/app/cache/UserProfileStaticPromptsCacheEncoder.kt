/*
 * Serializes a list of cached UserProfileStaticPrompts entries to a JSON string using the default
 * Json settings, ignoring any config.
 */
package app.cache

import io.pellario.tbc.model.UserProfileStaticPrompts
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object UserProfileStaticPromptsCacheEncoder : (CacheEntryList<UserProfileStaticPrompts>) -> String by ({ cacheEntryList: CacheEntryList<UserProfileStaticPrompts> ->
    Json.encodeToString(cacheEntryList)
})
