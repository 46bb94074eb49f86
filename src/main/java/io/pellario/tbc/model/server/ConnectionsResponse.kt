/*
 * Serializable reply carrying an optional message and list of connections; a missing key leaves
 * its field null rather than empty.
 */
package io.pellario.tbc.model.server

import androidx.compose.runtime.Immutable
import io.pellario.tbc.model.Connection
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ConnectionsResponse(
    val message: String? = null,
    val connections: List<Connection>? = null
)
