/*
 * Looks up the profile for each pending like's likeUUID in profilesById, keeping like order; it
 * skips likes with no profile, and a null list or map gives an empty result.
 */
package app.models

import io.pellario.tbc.model.UpcomingEvent
import io.pellario.tbc.model.UserCoreProfile

class LikeProfilesSupplier(private val event: UpcomingEvent): (() -> List<UserCoreProfile>) {
    override fun invoke(): List<UserCoreProfile> {
        val profiles: MutableList<UserCoreProfile> = mutableListOf()
        event.pendingLikes.value?.forEach {
            val profile = event.profilesById.value?.get(it.likeUUID)
            if (profile != null) profiles.add(profile)
        }
        return profiles
    }
}
