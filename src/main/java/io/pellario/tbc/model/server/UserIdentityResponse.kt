/*
 * Server reply carrying an optional message and identity, each null when absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserIdentity
import kotlinx.serialization.Serializable

@Serializable
data class UserIdentityResponse(
    val message: String? = null,
    val identity: UserIdentity? = null
)
