/*
 * Turns a JSON string into cached UserProfileQuestionList entries, building a new Json with
 * UserProfileQuestionListJsonConfig on each call; malformed JSON throws.
 */
package app.cache

import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object UserProfileQuestionListCacheDecoder : (String) -> CacheEntryList<UserProfileQuestionList> by ({ content: String ->
    Json(builderAction = UserProfileQuestionListJsonConfig).decodeFromString<CacheEntryList<UserProfileQuestionList>>(content)
})
