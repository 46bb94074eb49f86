package app.repository

import data.network.fetchCached

/**
 * Keyed by loginUserId, so each user gets a separate cache entry.
 */
internal suspend fun referralCodeFetch(
    repository: PaymentRepository,
    loginUserId: String,
): Result<ReferralCodePayload> = fetchCached(
    tag = "getReferralCode",
    block = { repository.referralApi.getReferralCode(loginUserId) },
    cache = repository.referralCodeCache,
    key = loginUserId,
    ttlSeconds = repository.cacheTtl,
    extract = { response -> response.referralCode },
)
