/*
 * Server reply holding an optional message and event countries keyed by string.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.EventCountry
import kotlinx.serialization.Serializable

/**
 * Either key may be absent and then stays null.
 */
@Serializable
data class EventCountriesResponse(
    val message: String? = null,
    val countries: Map<String, EventCountry>? = null
)
