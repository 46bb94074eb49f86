/*
 * Describes one request that links an event, a requesting profile and a selected profile, together
 * with its status, an optional result code, an attempt count and an optional date UUID.
 * kotlinx.serialization writes it, and both timestamps go through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The result and dateUUID fields default to null, so kotlinx.serialization treats them as optional
 * when decoding.
 */
@Serializable
data class EventDateRequest(
    val uuid: String,
    val eventUUID: String,
    val profileUUID: String,
    val firstName: String,
    val selectedProfileUUID: String,
    val selectedFirstName: String,
    val status: EventDateRequestStatus,
    val result: EventDateResultCode? = null,
    val attempts: Int,
    val dateUUID: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime
) {
    /**
     * Fills every field except the two timestamps with fixed values: status OPEN, result and
     * dateUUID null, and attempts 0.
     */
    constructor(creationDate: LocalDateTime, lastModified: LocalDateTime) :this(
        uuid = "12345453",
        eventUUID = "12334243242",
        profileUUID = "1312324234",
        firstName = "Ava",
        selectedProfileUUID = "453654654654654",
        selectedFirstName = "Alex",
        status = EventDateRequestStatus.OPEN,
        result = null,
        attempts = 0,
        dateUUID = null,
        creationDate = creationDate,
        lastModified = lastModified
    )
}
