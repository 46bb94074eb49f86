package app.repository

import models.Result
import network.fetch2

suspend fun UserRepository.getPublicProfile(
    userId: String
): Result {
    // Cached in identityCache under the user id, expiring after identityCacheTtl.
    return fetch2(
        name = "getPublicProfile",
        fetch = { userApi.getPublicProfile(userId) },
        cache = identityCache,
        requestDocumentKey = userId,
        ttl = identityCacheTtl,
        mapper = { r -> r.profile }
    )
}
