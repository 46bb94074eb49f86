package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * Object used to represent a message thread.
 *
 * @property uuid The unique identifier of this conversation's thread.
 * @property conversationUUID The unique identifier of an entire conversation.
 * @property senderUUID The UUID of the user that sent this message.
 * @property recipientUUID The UUID of the user that received this message.
 * @property status The [MessageStatus] of this message.
 * @property message The content of this message.
 * @property sentAt The time at which this message was sent.
 */
@Serializable
data class Message(
  val uuid: String,
  val conversationUUID: String,
  val senderUUID: String,
  val recipientUUID: String,
  val status: MessageStatus,
  val message: MessageContent,
  @Serializable(with = LocalDateTimeSerializer::class)
  val sentAt: LocalDateTime,
)
