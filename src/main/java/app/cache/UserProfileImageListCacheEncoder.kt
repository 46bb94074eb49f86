/*
 * Serializes a list of cached UserProfileImageList entries to a JSON string using the default Json
 * settings.
 */
package app.cache

import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object UserProfileImageListCacheEncoder : (CacheEntryList<UserProfileImageList>) -> String by ({ cacheEntryList: CacheEntryList<UserProfileImageList> ->
    Json.encodeToString(cacheEntryList)
})
