/*
 * Payload carried by a message: type is required, and every other field is optional and defaults
 * to null.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * With default Json settings, fields still holding their null defaults are left out of encoded
 * output.
 */
@Serializable
data class EventMessageContent(
    val type: EventMessageContentType,
    val notificationTitle: String? = null,
    val notificationText: String? = null,
    val text: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val date: LocalDateTime? = null,
    val timezone: String? = null,
    val location: EventLocation? = null,
)
