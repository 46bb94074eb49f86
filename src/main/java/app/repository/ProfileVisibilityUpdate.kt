/*
 * Adds to UserRepository a call that sends the given profile to the user API under its uuid.
 * Through persistAndCache, the returned profile is cached in profileCache under
 * identityKey(profile) for profileCacheTtl minutes and returned as a Result.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.server.UserProfileResponse

internal object ProfileVisibilityUpdate {
    suspend fun UserRepository.updateProfileVisibility(profile: UserProfile): Result<UserProfile> =
        persistAndCache(
            tag = "updateProfileVisibility",
            block = {
                userApi.updateProfile(
                    userId = profile.uuid,
                    userProfile = profile,
                )
            },
            cache = profileCache,
            key = identityKey(profile),
            ttlMinutes = profileCacheTtl,
            transform = ProfileResponseMapper,
        )

    private object ProfileResponseMapper : (UserProfileResponse) -> UserProfile? {
        // Passes the response's profile through unchanged, null included.
        override fun invoke(response: UserProfileResponse) = response.profile
    }
}
