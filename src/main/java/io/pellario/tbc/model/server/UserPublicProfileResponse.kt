/*
 * Serializable server reply carrying an optional message and an optional public profile.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserPublicProfile
import kotlinx.serialization.Serializable

@Serializable
data class UserPublicProfileResponse(
    val message: String? = null,

    val profile: UserPublicProfile? = null
)
