/*
 * Holds one serializable meeting between two users within an event, with each user's status and
 * role, the progress of five notifications, the timezone, the original, current and proposed
 * times, and the venue. The file-level annotation routes every LocalDateTime property through
 * LocalDateTimeSerializer. Because the class is a data class, copy() is the way to change a field.
 * The mutable expirationDate from ExpirationAware sits outside the primary constructor, so copy()
 * does not carry it over.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import io.pellario.tbc.model.template.EventMessageTemplate
import java.time.LocalDateTime
import expiration.ExpirationAware
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

/**
 * Represents a single date in an event for two users.
 */
@Serializable
data class EventDate(
    val uuid: String,

    val eventUUID: String,
    val locationUUID: String,

    val user1UUID: String,
    val user2UUID: String,

    val user1Status: DateUserStatus,
    val user2Status: DateUserStatus,

    val user1Role: EventAttendeeRole,
    val user2Role: EventAttendeeRole,

    val reminderNotificationStatus: NotificationStatus,
    val user1CheckInOpenStatus: NotificationStatus,
    val user2CheckInOpenStatus: NotificationStatus,
    val user1CheckInReminderStatus: NotificationStatus,
    val user2CheckInReminderStatus: NotificationStatus,

    val timezone: String,
    val originalDatetime: LocalDateTime,

    val currentDatetime: LocalDateTime,
    val proposedDatetime: LocalDateTime? = null,

    val creationDate: LocalDateTime,
    val lastModified: LocalDateTime,

    val location: EventLocation,
    val updateMessage: EventMessageTemplate? = null


) : ExpirationAware {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    override var expirationDate: LocalDateTime? = null

    /**
     * Builds a new date from the caller's IDs, times and location. Everything else gets a fixed
     * value: the uuid is an empty string, both users are CONFIRMED, user1 is the SELECTOR and
     * user2 the POOL_MEMBER. All five notification statuses are NOT_SENT, the timezone is
     * Europe/London, and proposedDatetime and updateMessage are null.
     */
    constructor(
        eventUUID: String,
        locationUUID: String,
        user1UUID: String,
        user2UUID: String,
        originalDatetime: LocalDateTime,
        currentDatetime: LocalDateTime,
        creationDate: LocalDateTime,
        lastModified: LocalDateTime,
        location: EventLocation
    ) : this(
        "",
        eventUUID,
        locationUUID,
        user1UUID,
        user2UUID,
        DateUserStatus.CONFIRMED,
        DateUserStatus.CONFIRMED,
        EventAttendeeRole.SELECTOR,
        EventAttendeeRole.POOL_MEMBER,
        NotificationStatus.NOT_SENT,
        NotificationStatus.NOT_SENT,
        NotificationStatus.NOT_SENT,
        NotificationStatus.NOT_SENT,
        NotificationStatus.NOT_SENT,
        "Europe/London",
        originalDatetime,
        currentDatetime,
        null,
        creationDate,
        lastModified,
        location
    )
}
