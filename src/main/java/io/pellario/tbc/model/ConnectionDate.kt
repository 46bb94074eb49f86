/*
 * Models a scheduled date between two users as a serializable record. It holds the region,
 * location and participant IDs, each side's status and notification states, the slot window with
 * its timezone, and the original, current and optionally proposed date-times. Every LocalDateTime
 * is encoded through LocalDateTimeSerializer. Statuses, current and proposed times and the update
 * message are var, so a record is changed in place rather than copied.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import io.pellario.tbc.model.template.MessageTemplate
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * proposedDatetime and updateMessage default to null, so kotlinx.serialization treats them as
 * optional when decoding.
 */
@Serializable
data class ConnectionDate(
    val uuid: String,
    val regionUUID: String,
    val locationUUID: String,
    val user1UUID: String,
    val user2UUID: String,
    val user1FirstName: String,
    val user2FirstName: String,
    var user1Status: DateUserStatus,
    var user2Status: DateUserStatus,
    val reminderNotificationStatus: NotificationStatus,
    val user1CheckInOpenStatus: NotificationStatus,
    val user2CheckInOpenStatus: NotificationStatus,
    val user1CheckInReminderStatus: NotificationStatus,
    val user2CheckInReminderStatus: NotificationStatus,
    @Serializable(with = LocalDateTimeSerializer::class)
    val dateSlotStart: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val dateSlotEnd: LocalDateTime,
    val timezone: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val originalDatetime: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    var currentDatetime: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    var proposedDatetime: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
    val location: EventLocation,
    var updateMessage: MessageTemplate? = null
) : ExpirationAware {
    // Serialized, but kept out of the constructor so equals, hashCode and copy ignore it
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * One side cancelling is enough: if either user's status is CANCELLED, the result is true
     * whatever the other user's status is.
     */
    fun isCancelled(): Boolean =
        user1Status == DateUserStatus.CANCELLED || user2Status == DateUserStatus.CANCELLED

}
