/*
 * Loads a user's country codes through the shared fetch helper, passing the media cache keyed by
 * user id with the media TTL.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.CountryCodes

suspend fun UserRepository.getCountryCodes(
    userId: String
): Result<CountryCodes?> = fetch(
    tag = "getCountryCodes",
    cache = mediaCache,
    cacheKey = userId,
    cacheMinutes = mediaCacheTtl,
    block = { authApi.fetchCountryCodes(userId) },
    mapper = CountryCodesMapper
)
