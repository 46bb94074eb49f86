/*
 * Turns a JSON string into cached CountryCodes entries, configuring a fresh Json through
 * CountryCodesJsonConfig on each call.
 */
package app.cache

import io.pellario.tbc.model.CountryCodes
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object CountryCodesCacheDecoder : (String) -> CacheEntryList<CountryCodes> by ({ content: String ->
    Json(builderAction = CountryCodesJsonConfig).decodeFromString<CacheEntryList<CountryCodes>>(content)
})
