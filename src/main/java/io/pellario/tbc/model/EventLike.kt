/*
 * Holds one serializable record that ties an event, a profile and a like together with a rank, a
 * draft or submitted status and three answer statuses.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * kotlinx.serialization has no built-in serializer for java.time types, so creationDate names
 * LocalDateTimeSerializer explicitly.
 */
@Serializable
data class EventLike(
    val uuid: String,
    val eventUUID: String,
    val profileUUID: String,
    val likeUUID: String,
    val rank: Int,
    val status: EventLikeStatus,
    val answer1Status: AnswerStatus,
    val answer2Status: AnswerStatus,
    val answer3Status: AnswerStatus,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
)
