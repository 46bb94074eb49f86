/*
 * Turns a JSON string into cached UserProfileImageList entries, building a new Json with
 * UserProfileImageListJsonConfig on each call; malformed JSON throws.
 */
package app.cache

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object UserProfileImageListCacheDecoder : (String) -> CacheEntryList<UserProfileImageList> by ({ content: String ->
    Json(builderAction = UserProfileImageListJsonConfig).decodeFromString<CacheEntryList<UserProfileImageList>>(content)
})
