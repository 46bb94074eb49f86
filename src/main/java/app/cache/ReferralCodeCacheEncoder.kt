/*
 * Serializes a list of cached ReferralCode entries to a JSON string with the default Json
 * settings.
 */
package app.cache

import io.pellario.tbc.model.ReferralCode
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ReferralCodeCacheEncoder : (CacheEntryList<ReferralCode>) -> String by ({ cacheEntryList: CacheEntryList<ReferralCode> ->
    Json.encodeToString(cacheEntryList)
})
