/*
 * Serializable record of a provider and that provider's user id, with a nullable Facebook access
 * token.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthenticationProvider(
    val provider: OAuthIdentityProvider,
    val providerUserId: String,
    val facebookAccessToken: FacebookAccessToken?,
)
