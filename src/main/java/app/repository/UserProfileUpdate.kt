/*
 * Sends an edited profile to the user API under its uuid and hands the reply to persistAndCache
 * with the profile cache, identityKey(profile) as key and profileCacheTtl.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile

/**
 * The result comes from the response's profile field, not from the profile argument.
 */
internal suspend fun userProfileUpdate(
    repository: UserRepository,
    profile: UserProfile,
): Result<UserProfile> = persistAndCache(
    tag = "updateProfile",
    block = { repository.userApi.updateProfile(profile.uuid, profile) },
    cache = repository.profileCache,
    key = repository.identityKey(profile),
    ttlMinutes = repository.profileCacheTtl,
    transform = { response -> response.profile },
)
