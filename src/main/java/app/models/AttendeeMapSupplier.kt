/*
 * Builds, on each call, a new map from each attendee's profileUUID to that attendee; if two
 * attendees share a UUID, the later one wins.
 */
package app.models

import io.pellario.tbc.model.EventAttendee
import io.pellario.tbc.model.UpcomingEvent

class AttendeeMapSupplier(private val event: UpcomingEvent): (() -> Map<String, EventAttendee>) {
    override fun invoke(): Map<String, EventAttendee> {
        val map: MutableMap<String, EventAttendee> = mutableMapOf()
        event.apply {
            attendees.forEach { attendee ->
                map[attendee.profileUUID] = attendee
            }
        }
        return map
    }
}
