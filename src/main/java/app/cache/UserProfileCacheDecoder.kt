/*
 * Decodes a JSON string into cached UserProfile entries, configuring a fresh Json through
 * UserProfileJsonConfig on each call.
 */
package app.cache

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object UserProfileCacheDecoder : (String) -> CacheEntryList<UserProfile> by ({ content: String ->
    Json(builderAction = UserProfileJsonConfig).decodeFromString<CacheEntryList<UserProfile>>(content)
})
