/*
 * Serializes a list of cached CountryCodes entries to a JSON string with the default Json
 * settings.
 */
package app.cache

import io.pellario.tbc.model.CountryCodes
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object CountryCodesCacheEncoder : (CacheEntryList<CountryCodes>) -> String by ({ cacheEntryList: CacheEntryList<CountryCodes> ->
    Json.encodeToString(cacheEntryList)
})
