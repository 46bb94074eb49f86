/*
 * Fetches a user's public profile through fetch, handing it the identity cache keyed by userId
 * with its TTL, and maps the response to its profile field.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.UserPublicProfile

suspend fun UserRepository.getPublicProfile(
    userId: String
): Result<UserPublicProfile> {
    return fetch(
        tag = "getPublicProfile",
        block = { userApi.getPublicProfile(userId) },
        cache = identityCache,
        cacheKey = userId,
        cacheMinutes = identityCacheTtl,
        mapper = { r -> r.profile }
    )
}
