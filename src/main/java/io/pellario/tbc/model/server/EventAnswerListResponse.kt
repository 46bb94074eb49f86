/*
 * Serializable server reply pairing an optional message with an event answer list, both null when
 * absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventAnswerList
import kotlinx.serialization.Serializable

@Serializable
data class EventAnswerListResponse(
  val message: String? = null,
  val eventAnswerList: EventAnswerList? = null
)
