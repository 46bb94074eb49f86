package app.dating

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.model.LocationStatus
import io.pellario.tbc.model.LocationType
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.NotificationStatus

import java.time.LocalDateTime

/**
 * Sample connection between the two sample profiles at the sample location. The first read also
 * initializes SampleEvents and SampleProfiles, whose values it reuses.
 */
object SampleConnectionDate {
    /**
     * The nested eventLocation is its own instance with the same values as SampleEvents.location.
     * It matches eventLocationUuid only while the two are kept in step. Every scheduled time
     * equals the sample event time, tomorrow at 19:30. Timestamps are fixed on first read.
     */
    val connectionDate = ConnectionDate(
        uuid = "",
        eventNumber = "123456789",
        eventLocationUuid = SampleEvents.location.uuid,
        userProfileOneUuid = SampleProfiles.userProfile.uuid,
        userProfileTwoUuid = SampleProfiles.partnerProfile.uuid,
        userProfileOneFirstName = SampleProfiles.userProfile.firstName,
        userProfileTwoFirstName = SampleProfiles.partnerProfile.firstName,
        userProfileOneStatus = DateUserStatus.CONFIRMED,
        userProfileTwoStatus = DateUserStatus.CONFIRMED,
        userProfileOneNotificationStatusDateConfirmed = NotificationStatus.NOT_SENT,
        userProfileTwoNotificationStatusDateConfirmed = NotificationStatus.NOT_SENT,
        userProfileOneNotificationStatusDateReminder = NotificationStatus.NOT_SENT,
        userProfileTwoNotificationStatusDateReminder = NotificationStatus.NOT_SENT,
        userProfileOneNotificationStatusDateFeedbackPrompt = NotificationStatus.NOT_SENT,
        dateTime = SampleEvents.upcomingEvent.eventDate,
        notificationDateTimeDateConfirmed = SampleEvents.upcomingEvent.eventDate,
        userProfileOneTimeZone = "Europe/London",
        userProfileOneNotificationDateTimeDateReminder = SampleEvents.upcomingEvent.eventDate,
        userProfileTwoNotificationDateTimeDateReminder = SampleEvents.upcomingEvent.eventDate,
        userProfileOneNotificationDateTimeDateCompletionPrompt = null,
        createdAt = LocalDateTime.now(),
        updatedAt = LocalDateTime.now(),
        eventLocation = EventLocation(
            uuid = "1122334455667788",
            eventId = 1,
            eventCityId = 1,
            eventCountryId = 1,
            cityName = "Clapham",
            name = "The Avalon",
            status = LocationStatus.ACTIVE,
            type = LocationType.PUB,
            tierId = 8,
            capacity = 50,
            phone = null,
            neighbourhoodName = "Balham",
            postcode = null,
            streetAddress = null,
            latitude = 0.0,
            longitude = 0.0,
            isFullyBooked = NoYes.NO,
            createdAt = LocalDateTime.now(),
            updatedAt = LocalDateTime.now(),
        ),
        user = null,
    )
}
