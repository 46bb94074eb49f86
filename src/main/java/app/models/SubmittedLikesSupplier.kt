/*
 * Returns the pending likes whose status is SUBMITTED, in their order, or an empty list when
 * pendingLikes holds null.
 */
package app.models

import io.pellario.tbc.model.EventLike
import io.pellario.tbc.model.EventLikeStatus
import io.pellario.tbc.model.UpcomingEvent

class SubmittedLikesSupplier(private val event: UpcomingEvent): (() -> List<EventLike>) {
    override fun invoke(): List<EventLike> =
        event.pendingLikes.value?.filter {
            it.status == EventLikeStatus.SUBMITTED
        }.orEmpty()
}
