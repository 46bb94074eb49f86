/*
 * Builds, on each call, a new map from each attendee core profile's uuid to that profile; if two
 * profiles share a uuid, the later one wins.
 */
package app.models

import io.pellario.tbc.model.UpcomingEvent
import io.pellario.tbc.model.UserCoreProfile

class ProfileMapSupplier(private val event: UpcomingEvent): (() -> Map<String, UserCoreProfile>) {
    override fun invoke(): Map<String, UserCoreProfile> {
        val map: MutableMap<String, UserCoreProfile> = mutableMapOf()
        event.apply {
            attendeeCoreProfiles.forEach { profile ->
                map[profile.uuid] = profile
            }
        }
        return map
    }
}
