package io.pellario.tbc.model.server

import kotlinx.serialization.Serializable

/**
 * A generic response that forwards along the message sent by the server.
 */
@Serializable
data class ServerResponse(
    val message: String
)
