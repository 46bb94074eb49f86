/*
 * Serializable time slot with start, mid and end times, each serialized through
 * LocalDateTimeSerializer, plus a timezone string.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * available and selected are var, so they change in place; AvailabilityOption's checks read them.
 */
@Serializable
data class AvailabilitySlot(
    @Serializable(with = LocalDateTimeSerializer::class)
    val start: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val mid: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val end: LocalDateTime,
    val timezone: String,
    var available: Boolean,
    var selected: Boolean
)
