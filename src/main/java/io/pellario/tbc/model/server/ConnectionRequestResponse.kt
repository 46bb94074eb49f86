/*
 * Serializable reply pairing an optional message with one connection request; either key may be
 * absent and then decodes to null.
 */
package io.pellario.tbc.model.server

import androidx.compose.runtime.Immutable
import io.pellario.tbc.model.ConnectionRequest
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ConnectionRequestResponse(
    val message: String? = null,
    val connectionRequest: ConnectionRequest? = null
)
