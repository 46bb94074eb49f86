/*
 * Server reply decoded into an optional message and a list of event messages.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventMessage
import kotlinx.serialization.Serializable

@Serializable
data class EventMessagesResponse(
    val message: String? = null,
    val eventMessages: List<EventMessage>? = null
)
