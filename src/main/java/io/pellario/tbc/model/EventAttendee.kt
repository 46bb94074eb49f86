/*
 * Records one profile's attendance at an event, with an optional paired profile and selection
 * time; LocalDateTime fields serialize through LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

@Serializable
public data class EventAttendee(
    val uuid: String,
    val profileUUID: String,
    val hasNewLikes: NoYes,
    val dateStatus: AttendeeDateStatus,
    val dateProfileUUID: String?,
    val dateFirstName: String?,
    val selectedForDateAt: LocalDateTime?,
    val creationDate: LocalDateTime,
)
