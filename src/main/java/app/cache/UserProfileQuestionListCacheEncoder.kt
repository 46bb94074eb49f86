/*
 * Serializes a list of cached UserProfileQuestionList entries to a JSON string using the default
 * Json settings, ignoring any config.
 */
package app.cache

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object UserProfileQuestionListCacheEncoder : (CacheEntryList<UserProfileQuestionList>) -> String by ({ cacheEntryList: CacheEntryList<UserProfileQuestionList> ->
    Json.encodeToString(cacheEntryList)
})
