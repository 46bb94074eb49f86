/*
 * Server reply with an optional message and event cities mapped by string key, both null when
 * absent.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventCity
import kotlinx.serialization.Serializable

@Serializable
data class EventCitiesResponse(
  val message: String? = null,
  val cities: Map<String, EventCity>? = null
)
