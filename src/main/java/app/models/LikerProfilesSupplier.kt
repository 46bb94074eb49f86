/*
 * Maps each entry of likesUser to its profile by profileUUID through profilesById, keeping order;
 * it drops entries without a profile, and a null map gives an empty list.
 */
package app.models

import io.pellario.tbc.model.UpcomingEvent
import io.pellario.tbc.model.UserCoreProfile

class LikerProfilesSupplier(private val event: UpcomingEvent): (() -> List<UserCoreProfile>) {
    override fun invoke(): List<UserCoreProfile> {
        val profiles: MutableList<UserCoreProfile> = mutableListOf()
        event.likesUser.forEach {
            val profile = event.profilesById.value?.get(it.profileUUID)
            if (profile != null) profiles.add(profile)
        }

        return profiles
    }
}
