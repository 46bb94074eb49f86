/*
 * Sends a new profile template through the user API's createProfile call via persistAndCache,
 * giving it the repository's profile cache, the key "provider.userId" and the profile cache TTL,
 * and keeps the returned profile from the response body.
 */
package app.repository

import data.network.persistAndCache
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.template.UserProfileTemplate

class CreateProfileJob(
    private val repository: UserRepository,
    private val provider: OAuthIdentityProvider,
    private val userId: String,
    private val template: UserProfileTemplate,
) {
    suspend fun execute() = persistAndCache(
        "createProfile", {
            repository.userApi.createProfile(template)
        }, repository.profileCache, "$provider.$userId", repository.profileCacheTtl
    ) { body -> body.profile }
}
