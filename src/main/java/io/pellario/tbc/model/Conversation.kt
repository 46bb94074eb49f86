package io.pellario.tbc.model

import java.time.LocalDateTime

import serializers.LocalDateTimeSerializer

import kotlinx.serialization.Serializable

/**
 * Fields ending in 1 and 2 belong to the same participant slot. Unread statuses are var, so
 * changing them also changes equals and hashCode of an instance already stored in a set or map.
 */
@Serializable
data class Conversation(

    val uuid: String,
    val type: ConversationType,
    val dateResult: ConnectionDateResultCode?,
    val dateUUID: String?,
    val participantUUID1: String,
    val participantUUID2: String,
    val participantStatus1: ParticipantStatus,
    val participantStatus2: ParticipantStatus,
    val displayNameUUID1: String?,
    val displayNameUUID2: String?,
    var unreadMsgsParticipant1: UnreadMessagesStatus,
    var unreadMsgsParticipant2: UnreadMessagesStatus,
    val lastMessage: MessageContent?,

    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastMessageSentAt: LocalDateTime?
)
