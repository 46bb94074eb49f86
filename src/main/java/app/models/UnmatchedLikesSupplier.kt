/*
 * Returns a new list in userLikes order, checking each like with a fresh scan of likesUser.
 */
package app.models

import io.pellario.tbc.model.EventLike
import io.pellario.tbc.model.EventLikeStatus
import io.pellario.tbc.model.UpcomingEvent

class UnmatchedLikesSupplier(private val event: UpcomingEvent): (() -> List<EventLike>) {

    // Keeps the user's likes for which no submitted like back from that profile exists.
    override fun invoke(): List<EventLike> {
        val unmatchedLikes: MutableList<EventLike> = mutableListOf()
        event.apply {
            userLikes.forEach { like ->
                likesUser.find {
                    it.profileUUID == like.likeUUID &&
                    it.status == EventLikeStatus.SUBMITTED
                }.apply {
                    // Here this is the result of find, so null means no match. A like for B is
                    // kept unless likesUser has a SUBMITTED entry from B.
                    if (this == null) unmatchedLikes.add(like)
                }
            }
        }

        return unmatchedLikes
    }
}
