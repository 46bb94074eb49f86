/*
 * Holds one serializable connection date request record; the file-level UseSerializers makes every
 * LocalDateTime property here encode and decode through LocalDateTimeSerializer without
 * per-property annotations.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

/**
 * result and dateUUID default to null, so decoding accepts input that lacks them; every other
 * property must be present.
 */
@Serializable
data class ConnectionDateRequest(
    val uuid: String,
    val countryUUID: String,
    val cityUUID: String,
    val regionUUID: String,
    val conversationUUID: String,
    val profileUUID: String,
    val firstName: String,
    val selectedProfileUUID: String,
    val selectedFirstName: String,
    val dateSlotStart: LocalDateTime,
    val dateSlotEnd: LocalDateTime,
    val initialDatetime: LocalDateTime,
    val timezone: String,
    val status: ConnectionDateRequestStatus,
    val result: ConnectionDateResultCode? = null,
    val attempts: Int,
    val dateUUID: String? = null,
    val creationDate: LocalDateTime,
    val lastModified: LocalDateTime,
)
