/*
 * Server reply decoded into an optional message and a list of event conversations.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventConversation
import kotlinx.serialization.Serializable

/**
 * Null defaults let either key be missing when decoding.
 */
@Serializable
data class EventConversationsResponse(
    val message: String? = null,
    val eventConversations: List<EventConversation>? = null
)
