/*
 * Server reply holding an optional message and an optional list of connection dates.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.ConnectionDate
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionDatesResponse(
	val message: String? = null,
	val connectionDates: List<ConnectionDate>? = null,
)
