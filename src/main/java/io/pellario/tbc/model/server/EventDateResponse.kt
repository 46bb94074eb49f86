/*
 * Server reply carrying an optional message and a single event date.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventDate
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to null instead of failing.
 */
@Serializable
data class EventDateResponse(
    val message: String? = null,
    val date: EventDate? = null
)
