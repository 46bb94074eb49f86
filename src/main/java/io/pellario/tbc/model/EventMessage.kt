/*
 * One message in a conversation, naming sender and recipient by UUID; sentAt goes through
 * LocalDateTimeSerializer because kotlinx.serialization has no built-in LocalDateTime serializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class EventMessage(
    val uuid: String,
    val conversationUUID: String,
    val senderUUID: String,
    val recipientUUID: String,
    val status: EventMessageStatus,
    val message: EventMessageContent,
    @Serializable(with = LocalDateTimeSerializer::class)
    val sentAt: LocalDateTime
)
