/*
 * Serializable reply with an optional message string and a nullable list of Message objects.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.Message
import kotlinx.serialization.Serializable

@Serializable
data class MessagesResponse(
    val message: String? = null,
    val messages: List<Message>? = null
)
