/*
 * Sends an updated UserProfile to the user API and stores the returned profile in profileCache
 * under identityKey(p), with profileCacheTtl.
 */
package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile

suspend fun UserRepository.updateExtendedProfile(p: UserProfile) = persistAndCache(
    tag = "updateExtendedProfile",
    block = { userApi.updateProfile(userId = p.uuid, userProfile = p) },
    cache = profileCache,
    key = identityKey(p),
    ttlMinutes = profileCacheTtl,
    transform = { it.profile }
)
