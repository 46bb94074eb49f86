/*
 * Serializable server reply pairing an optional message with an event conversation, both null when
 * absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventConversation
import kotlinx.serialization.Serializable

@Serializable
data class EventConversationResponse(
  val message: String? = null,
  val eventConversation: EventConversation? = null
)
