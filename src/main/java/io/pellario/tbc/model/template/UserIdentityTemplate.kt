/*
 * Serializable value holding an OAuth provider, the user's ID at that provider, and an email that
 * may be null.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.OAuthIdentityProvider
import kotlinx.serialization.Serializable

@Serializable
data class UserIdentityTemplate(
    val provider: OAuthIdentityProvider,
    val providerUserId: String,
    val providerEmail: String?
)
