/*
 * Serializable reply with an optional message and Like entries; both default to null when absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.Like
import kotlinx.serialization.Serializable

@Serializable
data class LikesRawResponse(
    val message: String? = null,
    val likes: List<Like>? = null
)
