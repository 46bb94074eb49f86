/*
 * Server reply with an optional message and profile, each defaulting to null if missing.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserProfile
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileResponse(
    val message: String? = null,
    val profile: UserProfile? = null
)
