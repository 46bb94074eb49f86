package app.repository

import app.models.Result
import app.models.Success
import app.utils.LogUtils
import data.network.delete
import java.time.LocalDateTime

/**
 * Only the requester id is sent to the API; the participant ids serve just to build the cache key.
 * The delete result is returned unchanged.
 */
suspend fun cancelInviteRequests(firstParticipantId: String?, secondParticipantId: String?, repository: EventRepository, requesterUserId: String): Result<String?> {
    val result = delete(
        tag = "cancelInviteRequests",
        { repository.connectionApi.cancelInviteRequest(requesterUserId) },
        mapper = { it.message }
    )
    // A failed cancel leaves the cache untouched.
    if (result is Success) {
        LogUtils.debug("EventRepository", "Cancel Invite Requests was successful")
        // Expire the cached upcoming events of the requester and both participants
        if (firstParticipantId != null && secondParticipantId != null) {
            LogUtils.debug("EventRepository", "Expiring upcoming events cache")
            // Try & expire this in the cache by setting the current date as the expiration date on the object
            val cacheKey = "$requesterUserId.$firstParticipantId.$secondParticipantId"
            // The key joins the ids in fixed order: requester "u1" with participants "a" and "b"
            // gives "u1.a.b", so swapped participants look up a different entry.
            val upcomingEvents = repository.upcomingEventsCache.get(cacheKey)
            if (upcomingEvents != null) {
                val now = LocalDateTime.now()
                val expirationDate = upcomingEvents.expirationDate
                if (expirationDate != null) {
                    // If the expiration date is in the future, set it to now
                    if (expirationDate > now) {
                        upcomingEvents.expirationDate = now
                    }
                } else {
                    // No expiration date set, so set it to now to expire it
                    upcomingEvents.expirationDate = now
                }
                // Re-put this one into the cache so the updated expiration status is saved
                repository.upcomingEventsCache.put(cacheKey, upcomingEvents)
            }
        }
    }
    return result
}
