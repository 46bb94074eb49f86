/*
 * Describes a message payload in serializable form: type is required and every other field may be
 * absent.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * Because all fields except type default to null, kotlinx.serialization can decode input that
 * omits them.
 */
@Serializable
data class MessageContent(
    val type: MessageContentType,
    val text: String? = null,
    val notificationTitle: String? = null,
    val notificationText: String? = null,
    val dateOptions: List<AvailabilityOption>? = null,
    val dateSlot: AvailabilitySlot? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val date: LocalDateTime? = null,
    val timezone: String? = null,
    val location: EventLocation? = null,
)
