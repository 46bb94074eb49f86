/*
 * Server reply with an optional message and upcoming events list; missing keys decode as null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UpcomingEvent
import kotlinx.serialization.Serializable

@Serializable
data class UpcomingEventsResponse(
    val message: String? = null,
    val upcomingEvents: List<UpcomingEvent>? = null
)
