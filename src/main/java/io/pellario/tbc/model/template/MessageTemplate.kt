/*
 * Serializable payload carrying one MessageContent from a sender UUID to a recipient UUID.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.MessageContent
import kotlinx.serialization.Serializable

@Serializable
data class MessageTemplate (
    val senderUUID: String,
    val recipientUUID: String,
    val message: MessageContent
)
