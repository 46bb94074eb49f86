/*
 * Saves a user profile through the user API. It caches the returned profile in the profile cache,
 * keyed by the repository's identityKey for that profile, with profileCacheTtl as the time to
 * live.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.server.UserProfileResponse

class UpdateProfilePreferencesContinuation(
    private val repository: UserRepository,
    private val profile: UserProfile
) {
    suspend operator fun invoke(): Result<UserProfile?> = persistAndCache(
        tag = "updateProfilePreferences",
        block = {
            repository.userApi.updateUserProfile(profile.uuid, profile)
        },
        cache = repository.profileCache,
        key = repository.identityKey(profile),
        transform = ProfilePreferencesMapper,
        ttlMinutes = repository.profileCacheTtl
    )

    object ProfilePreferencesMapper : (UserProfileResponse) -> UserProfile? {
        // The value cached and returned is the server's profile, not the one that was sent.
        override fun invoke(response: UserProfileResponse): UserProfile? = response.profile
    }
}
