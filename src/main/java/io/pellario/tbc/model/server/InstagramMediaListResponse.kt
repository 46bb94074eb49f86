/*
 * Serializable server reply pairing an optional message with a nullable list of Instagram media
 * items.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.InstagramMediaItem
import kotlinx.serialization.Serializable

@Serializable
data class InstagramMediaListResponse(
    val message: String? = null,
    val mediaList: List<InstagramMediaItem>? = null
)
