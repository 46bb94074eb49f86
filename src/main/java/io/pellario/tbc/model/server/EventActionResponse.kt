/*
 * Serializable server reply pairing an optional message with an event action result, both null
 * when absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventActionResult
import kotlinx.serialization.Serializable

@Serializable
data class EventActionResponse(
  val message: String? = null,
  val eventActionResult: EventActionResult? = null
)
