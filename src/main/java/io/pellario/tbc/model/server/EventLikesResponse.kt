/*
 * Server reply with an optional message and a list of event likes.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventLike
import kotlinx.serialization.Serializable

@Serializable
data class EventLikesResponse(
    val message: String? = null,
    val likes: List<EventLike>? = null
)
