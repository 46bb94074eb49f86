package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.OAuthIdentityProvider
import java.util.Locale

/**
 * Method for fetching [OAuthIdentityProvider] user data using the user's access token.
 *
 * This fetch is not cached.
 *
 * @param oAuthIdentityProvider - The [OAuthIdentityProvider] to fetch the identity for.
 * @param accessToken - The users access token.
 */
suspend fun UserRepository.getIdentityForProvider(
    oAuthIdentityProvider: OAuthIdentityProvider,
    accessToken: String
): Result<*> {
    // Lowercasing with Locale.ROOT keeps the provider name the same under every device locale,
    // such as Turkish, where "I" lowercases differently.
    return fetch(
        "getIdentityForProvider",
        block = {
            userApi.getIdentity(oAuthIdentityProvider.toString().lowercase(Locale.ROOT), accessToken)
        },
        mapper = { it.identity }
    )
}
