/*
 * Serializable record of one event message, naming sender and recipient by identifier alongside
 * its content.
 */
package io.pellario.tbc.model.template

import io.pellario.tbc.model.EventMessageContent
import kotlinx.serialization.Serializable

@Serializable
data class EventMessageTemplate(
    val senderUUID: String,
    val recipientUUID: String,
    val message: EventMessageContent
)
