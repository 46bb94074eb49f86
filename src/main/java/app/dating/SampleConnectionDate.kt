/*
 * Builds one fixed connection-date record that pairs the sample user and partner profiles at the
 * sample location, with its times taken from the sample upcoming event. Reading it first
 * initializes SampleEvents and SampleProfiles, because its UUIDs, first names and times are read
 * from them.
 */
package app.dating

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.model.LocationStatus
import io.pellario.tbc.model.LocationType
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.NotificationStatus

import java.time.LocalDateTime

object SampleConnectionDate {
    /**
     * Both users are CONFIRMED and every notification status is NOT_SENT. Slot start, slot end,
     * original time and current time all equal the event's date, so the slot spans zero time and
     * no new time is proposed. The nested location repeats the field values of
     * SampleEvents.location in a separate instance with its own timestamps.
     */
    val connectionDate = ConnectionDate(
        uuid = "",
        regionUUID = "123456789",
        locationUUID = SampleEvents.location.uuid,
        user1UUID = SampleProfiles.userProfile.uuid,
        user2UUID = SampleProfiles.partnerProfile.uuid,
        user1FirstName = SampleProfiles.userProfile.firstName,
        user2FirstName = SampleProfiles.partnerProfile.firstName,
        user1Status = DateUserStatus.CONFIRMED,
        user2Status = DateUserStatus.CONFIRMED,
        reminderNotificationStatus = NotificationStatus.NOT_SENT,
        user1CheckInOpenStatus = NotificationStatus.NOT_SENT,
        user2CheckInOpenStatus = NotificationStatus.NOT_SENT,
        user1CheckInReminderStatus = NotificationStatus.NOT_SENT,
        user2CheckInReminderStatus = NotificationStatus.NOT_SENT,
        dateSlotStart = SampleEvents.upcomingEvent.eventDate,
        dateSlotEnd = SampleEvents.upcomingEvent.eventDate,
        timezone = "Europe/London",
        originalDatetime = SampleEvents.upcomingEvent.eventDate,
        currentDatetime = SampleEvents.upcomingEvent.eventDate,
        proposedDatetime = null,
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
        location = EventLocation(
            uuid = "1122334455667788",
            countryId = 1,
            cityId = 1,
            regionId = 1,
            region = "Clapham",
            name = "The Avalon",
            status = LocationStatus.ACTIVE,
            type = LocationType.PUB,
            rating = 8,
            capacity = 50,
            description = null,
            address = "Balham",
            postcode = null,
            websiteURL = null,
            latitude = 0.0,
            longitude = 0.0,
            overflow = NoYes.NO,
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        updateMessage = null,
    )
}
