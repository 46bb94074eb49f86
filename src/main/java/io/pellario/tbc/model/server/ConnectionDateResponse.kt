/*
 * Server reply holding an optional message and one optional connection date.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.ConnectionDate
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionDateResponse(
	val message: String? = null,
	val connectionDate: ConnectionDate? = null,
)
