package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile

/**
 * Writes through profileCache under identityKey(p) and returns only the response's profile field.
 */
suspend fun UserRepository.updateExtendedProfile(p: UserProfile) = persistAndCache(
    methodName = "updateExtendedProfile",
    apiCall = { userApi.updateProfile(profileId = p.profileUUID, body = p) },
    cache = profileCache,
    cacheKey = identityKey(p),
    ttlMs = profileCacheTtl,
    mapper = { it.profile }
)
