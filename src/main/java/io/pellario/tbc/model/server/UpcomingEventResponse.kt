/*
 * Serializable server reply with an optional message and upcoming event, each null when omitted.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.UpcomingEvent
import kotlinx.serialization.Serializable

@Serializable
data class UpcomingEventResponse (
    val message: String? = null,
    val upcomingEvent: UpcomingEvent? = null
)
