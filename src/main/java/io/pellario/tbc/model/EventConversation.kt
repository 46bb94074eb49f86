/*
 * Serializable record of a two-person conversation, with dates encoded by LocalDateTimeSerializer.
 * Each participant's id, status, display-name id and unread flag sit in paired fields suffixed 1
 * and 2, so both fields of a pair must be read or updated together.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

/**
 * dateUUID, both display-name ids, lastMessage and lastMessageSentAt may be null, while
 * creationDate is always required.
 */
@Serializable
data class EventConversation(

        val uuid: String,

        val dateUUID: String?,

        val participantUUID1: String,

        val participantUUID2: String,

        val participantStatus1: ParticipantStatus,

        val participantStatus2: ParticipantStatus,

        val displayNameUUID1: String?,

        val displayNameUUID2: String?,

        val unreadMsgsParticipant1: UnreadMessagesStatus,

        val unreadMsgsParticipant2: UnreadMessagesStatus,

        val lastMessage: EventMessageContent?,

        val creationDate: LocalDateTime,

        val lastMessageSentAt: LocalDateTime?

)
