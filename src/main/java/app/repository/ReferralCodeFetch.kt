/*
 * Fetches the logged-in user's referral code, caching it per user id with the repository's shared
 * cacheTtl and returning the response's referralCode.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.ReferralCode

internal suspend fun referralCodeFetch(
    repository: PaymentRepository,
    loginUserId: String,
): Result<ReferralCode> = fetch(
    tag = "getReferralCode",
    block = { repository.referralApi.getReferralCode(loginUserId) },
    cache = repository.referralCodeCache,
    cacheKey = loginUserId,
    cacheMinutes = repository.cacheTtl,
    mapper = { response -> response.referralCode },
)
