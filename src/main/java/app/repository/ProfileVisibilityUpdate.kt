package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.server.UserProfileResponse

internal object ProfileVisibilityUpdate {
    /**
     * Sends the whole profile, then caches the mapped result under the profile's key with the
     * profile TTL.
     */
    suspend fun UserRepository.updateProfileVisibility(profile: UserProfile): UserProfile? =
        persistAndCache(
            operation = "updateProfileVisibility",
            serverCall = {
                userApi.updateProfile(
                    userId = profile.id,
                    userProfile = profile,
                )
            },
            cache = profileCache,
            key = profileCacheKey(profile),
            ttl = profileCacheTtl,
            mapper = ProfileResponseMapper,
        )

    /**
     * A response without a profile maps to null.
     */
    private object ProfileResponseMapper : (UserProfileResponse) -> UserProfile? {
        override fun invoke(response: UserProfileResponse) = response.profile
    }
}
