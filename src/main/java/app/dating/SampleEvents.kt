/*
 * Supplies a sample location and an upcoming event, plus variants that copy the event and change
 * its status, orientation, time fields, attendance or date details. Times come from
 * LocalDate.now() or LocalDateTime.now() when the object is first initialized, so each sample is
 * relative to that moment rather than to fixed dates. Start-of-day arithmetic gives clock times on
 * today or tomorrow, while LocalDateTime.now() offsets give times a set distance from the moment
 * of initialization. The sample date record reads SampleProfiles, so touching this object also
 * initializes that one.
 */
package app.dating

import io.pellario.tbc.model.EntryPolicy
import io.pellario.tbc.model.EventDate
import io.pellario.tbc.model.EventDateRequest
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.model.EventOrientation
import io.pellario.tbc.model.EventState
import io.pellario.tbc.model.LocationStatus
import io.pellario.tbc.model.LocationType
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UpcomingEvent
import io.pellario.tbc.model.UpcomingEventStatus

import java.time.LocalDate
import java.time.LocalDateTime

object SampleEvents {
    val location = EventLocation(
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
        longitude =  0.0,
        overflow = NoYes.NO,
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
    )

    /**
     * In the base event, entry closes and date selection opens at 18:00 today, selection closes at
     * midnight, and the date window runs from 17:00 to 23:00 tomorrow, with the event at 19:30
     * tomorrow. For example, if the object is initialized at 10:00, entry closes eight hours
     * later. Capacity and remaining capacity are both 20, and all attendee and like lists are
     * empty.
     */
    val upcomingEvent = UpcomingEvent(
        uuid = "124343",
        status = UpcomingEventStatus.OPEN,
        countryId = 1,
        cityId = 1,
        regionId = 1,
        name = "Clapham",
        imageName = "uk_london_clapham",
        state = EventState.ACTIVE,
        description = null,
        orientation = EventOrientation.HETEROSEXUAL,
        entryPolicy = EntryPolicy.NONE,
        timezone = "Europe/London",
        eventDate = LocalDate.now().atStartOfDay().plusDays(1).plusHours(19).plusMinutes(30),
        entryClosed = LocalDate.now().atStartOfDay().plusHours(18),
        selectDateOpen = LocalDate.now().atStartOfDay().plusHours(18),
        selectDateClosed = LocalDate.now().atStartOfDay().plusDays(1),
        dateWindowStart = LocalDate.now().atStartOfDay().plusDays(1).plusHours(17),
        dateWindowEnd = LocalDate.now().atStartOfDay().plusDays(1).plusHours(23),
        venues = 1,
        capacity = 20,
        remainingCapacity = 20,
        latitude = 51.0,
        longitude = 0.0,
        attendees = emptyList(),
        attendeeCoreProfiles = emptyList(),
        userLikes = emptyList(),
        likesUser = emptyList(),
        dateRequest = null,
        dateDetails = null,
        isUserAttending = false,
        hasNewLikes = false,
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
    )

    // Variants of the sample event for each status
    private val prelaunchEvent = upcomingEvent.copy(status = UpcomingEventStatus.PRELAUNCH)

    private val referralPrizeDrawEvent = upcomingEvent.copy(status = UpcomingEventStatus.REFERRAL_PRIZE_DRAW)

    private val prelaunchAttendingEvent = upcomingEvent.copy(status = UpcomingEventStatus.PRELAUNCH_ATTENDING)

    private val gayEvent = upcomingEvent.copy(orientation = EventOrientation.GAY)

    private val stagingEvent = upcomingEvent.copy(status = UpcomingEventStatus.STAGING, name = "Clapham")

    private val comingSoonEvent = upcomingEvent.copy(status = UpcomingEventStatus.COMING_SOON, name = "Clapham")

    private val cancelledEvent = upcomingEvent.copy(status = UpcomingEventStatus.CANCELLED, name = "Clapham")

    private val fullEvent = upcomingEvent.copy(status = UpcomingEventStatus.FULL, name = "Clapham")

    /**
     * Entry closed and selection opened 30 minutes before initialization, so both already lie in
     * the past. The other times are restated with the same values as the base event.
     */
    private val entryClosedEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.ENTRY_CLOSED,
        name = "Clapham",
        eventDate = LocalDate.now().atStartOfDay().plusDays(1).plusHours(19).plusMinutes(30),
        entryClosed = LocalDateTime.now().minusMinutes(30),
        selectDateOpen = LocalDateTime.now().minusMinutes(30),
        selectDateClosed = LocalDate.now().atStartOfDay().plusDays(1),
        dateWindowStart = LocalDate.now().atStartOfDay().plusDays(1).plusHours(17),
        dateWindowEnd = LocalDate.now().atStartOfDay().plusDays(1).plusHours(23),
        isUserAttending = true,
    )

    /**
     * Entry closes and selection opens 3 h 30 min after initialization, and selection closes 9 h
     * 30 min after it. This gives a six-hour selection window, which the date-selection variants
     * below keep.
     */
    private val attendingEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.ATTENDING,
        name = "Attending",
        eventDate = LocalDate.now().atStartOfDay().plusDays(1).plusHours(19).plusMinutes(30),
        entryClosed = LocalDateTime.now().plusHours(3).plusMinutes(30),
        selectDateOpen = LocalDateTime.now().plusHours(3).plusMinutes(30),
        selectDateClosed = LocalDateTime.now().plusHours(9).plusMinutes(30),
        dateWindowStart = LocalDate.now().atStartOfDay().plusDays(1).plusHours(17),
        dateWindowEnd = LocalDate.now().atStartOfDay().plusDays(1).plusHours(23),
        isUserAttending = true,
    )

    /**
     * Selection opens at initialization and closes six hours later, and entry is set to one minute
     * before now.
     */
    private val dateSelectionSixHoursLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(0).minusMinutes(1),
        selectDateOpen = LocalDateTime.now(),
        selectDateClosed = LocalDateTime.now().plusHours(6),
    )

    /**
     * Each of these variants slides the same six-hour window. Here it opened 3 h 20 min ago and
     * closes in 2 h 40 min, and 3 h 20 + 2 h 40 = 6 h.
     */
    private val dateSelectionTwoHoursFortyLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(3).minusMinutes(20),
        selectDateOpen = LocalDateTime.now().minusHours(3).minusMinutes(20),
        selectDateClosed = LocalDateTime.now().plusHours(2).plusMinutes(40),
    )

    private val dateSelectionOneHourFortyLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(4).minusMinutes(20),
        selectDateOpen = LocalDateTime.now().minusHours(4).minusMinutes(20),
        selectDateClosed = LocalDateTime.now().plusHours(1).plusMinutes(40),
    )

    /**
     * Selection opened 5 h 40 min ago and closes in 20 minutes, still six hours in total.
     */
    private val dateSelectionTwentyMinutesLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(5).minusMinutes(40),
        selectDateOpen = LocalDateTime.now().minusHours(5).minusMinutes(40),
        selectDateClosed = LocalDateTime.now().plusMinutes(20),
    )

    private val dateSelectionTwoMinutesLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(5).minusMinutes(58),
        selectDateOpen = LocalDateTime.now().minusHours(5).minusMinutes(58),
        selectDateClosed = LocalDateTime.now().plusMinutes(2),
    )

    /**
     * This is the tightest case: with 5 h 59 min elapsed, one minute remains before selection
     * closes.
     */
    private val dateSelectionOneMinuteLeft = attendingEvent.copy(
        status = UpcomingEventStatus.DATE_SELECTION,
        entryClosed = LocalDateTime.now().minusHours(5).minusMinutes(59),
        selectDateOpen = LocalDateTime.now().minusHours(5).minusMinutes(59),
        selectDateClosed = LocalDateTime.now().plusMinutes(1),
    )

    /**
     * Unlike the other variants, this one moves every time onto today. The event is at 19:30
     * today, and selection ran from 17:30 yesterday (start of today minus 6 h 30 min) until
     * midnight at the start of today. The date window is 17:00 to 23:00 today.
     */
    private val selectionClosedEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.SELECTION_CLOSED,
        name = "Clapham",
        eventDate = LocalDate.now().atStartOfDay().plusHours(19).plusMinutes(30),
        entryClosed = LocalDate.now().atStartOfDay().minusHours(6).minusMinutes(30),
        selectDateOpen = LocalDate.now().atStartOfDay().minusHours(6).minusMinutes(30),
        selectDateClosed = LocalDate.now().atStartOfDay(),
        dateWindowStart = LocalDate.now().atStartOfDay().plusHours(17),
        dateWindowEnd = LocalDate.now().atStartOfDay().plusHours(23),
        isUserAttending = true,
    )

    /**
     * The date request is given only its creation and modification timestamps.
     */
    private val toBeConfirmedEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.TO_BE_CONFIRMED,
        name = "Clapham",
        dateRequest = EventDateRequest(
            creationDate = LocalDateTime.now(),
            lastModified = LocalDateTime.now(),
        ),
        isUserAttending = true,
    )

    /**
     * Links the sample user and partner at the sample location. eventUUID is the same string as
     * the base event's uuid, and the original and current times both equal its event date.
     */
    private val sampleDate = EventDate(
        eventUUID = "124343",
        locationUUID = location.uuid,
        user1UUID = SampleProfiles.userProfile.uuid,
        user2UUID = SampleProfiles.partnerProfile.uuid,
        originalDatetime = upcomingEvent.eventDate,
        currentDatetime = upcomingEvent.eventDate,
        creationDate = LocalDateTime.now(),
        lastModified = LocalDateTime.now(),
        location = location,
    )

    /**
     * Two copies are applied in a row: the first sets the confirmed status, the date details and
     * attendance, and the second switches the orientation to GAY.
     */
    private val confirmedGayEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.CONFIRMED,
        name = "Clapham",
        dateDetails = sampleDate,
        isUserAttending = true,
    ).copy(orientation = EventOrientation.GAY)

    /**
     * Reuses the same sampleDate as the confirmed variant, so both carry identical date details.
     */
    private val dateCancelledEvent = upcomingEvent.copy(
        status = UpcomingEventStatus.DATE_CANCELLED,
        name = "Clapham",
        dateDetails = sampleDate,
        isUserAttending = true,
    )
}
