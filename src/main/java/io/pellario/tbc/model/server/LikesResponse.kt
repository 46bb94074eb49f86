/*
 * Serializable reply listing likes as UserCoreProfile entries, with message and list both
 * defaulting to null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UserCoreProfile
import kotlinx.serialization.Serializable

@Serializable
data class LikesResponse(
    val message: String? = null,
    val likes: List<UserCoreProfile>? = null
)
