/*
 * Adds a blocked identity through the user API and stores the returned profile in the repository's
 * profile cache. The entry is keyed by the profile's first identity and kept for profileCacheTtl.
 */
package app.repository

import app.models.Result
import data.network.persistAndCache
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.template.UserBlockedIdentityTemplate

class AddBlockedIdentityCoroutine(private val repository: UserRepository, private val profile: UserProfile, private val template: UserBlockedIdentityTemplate) {

    suspend operator fun invoke() : Result<UserProfile> {
        return persistAndCache(
            tag = "addBlockedIdentity",
            block = { repository.userApi.addBlockedIdentity(template) },
            cache = repository.profileCache,
            ttlMinutes = repository.profileCacheTtl,
            key = repository.identityKey(profile),
            transform = { response -> response.profile }
        )
    }
}
