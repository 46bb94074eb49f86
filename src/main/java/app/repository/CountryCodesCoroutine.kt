package app.repository

import app.models.Result
import data.network.fetch2
import io.pellario.tbc.model.CountryCodes

/**
 * Results are cached in mediaCache under the userId, with mediaCacheTtl as their lifetime.
 */
suspend fun UserRepository.getCountryCodes(
    userId: String
): Result<CountryCodes?> = fetch2(
    cacheKey = "getCountryCodes",
    cacheStore = mediaCache,
    key = userId,
    ttl = mediaCacheTtl,
    block = { authApi.fetchCountryCodes(userId) },
    mapper = CountryCodesMapper
)
