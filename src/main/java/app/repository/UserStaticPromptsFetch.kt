/*
 * Fetches static profile prompts for key through fetch, caching them in blockedIdentityCache with
 * its TTL; the mapper returns null when the response has no prompts.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.UserProfileStaticPrompts

suspend fun UserStaticPromptsFetch(repository: UserRepository, key: String): Result<UserProfileStaticPrompts?> {
    return fetch(
        "getStaticPrompts",
        { repository.userApi.getStaticPrompts(key) },
        repository.blockedIdentityCache,
        key,
        repository.blockedIdentityCacheTtl
    ) {
        it.prompts?.let { prompts -> UserProfileStaticPrompts(prompts) }
    }
}
