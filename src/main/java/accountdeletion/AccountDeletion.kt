/*
 * Marks each active date of a deleting user as account-deleted, handling one date per recursive
 * call. Each call copies the list, takes its first date, sets the matching participant's status
 * and saves the date through UpdateConnectionDateContinuation. It then sends the other participant
 * a DATE_CANCELLED message. A failed save, or a user who matches neither participant, stops the
 * chain with false, while a failed message is only logged.
 */
package accountdeletion

import app.models.Failure
import app.models.Success
import app.repository.MessengerRepository
import app.repository.EventRepository
import app.repository.UpdateConnectionDateContinuation
import app.repository.sendDateMessage
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import timber.log.Timber

suspend fun cancelActiveDates(
    userId: String,
    country: EventCountry?,
    city: EventCity?,
    dates: List<ConnectionDate>,
    message: String,
    dateRepository: EventRepository,
    messenger: MessengerRepository,
): Boolean {
    // An empty list is the base case, so empty input counts as success and ends the recursion.
    if (dates.isEmpty()) {
        Timber.d("cancelActiveDates(): All active dates cancelled")
        return true
    }

    // Take the first active date off a copy of the list
    val remainingDates = dates.toMutableList()
    // Removing from a copy leaves the caller's list unchanged, and removeFirst cannot throw
    // because the empty case already returned.
    val connectionDate = remainingDates.removeFirst()
    // Date message
    val messageContent = MessageContent(MessageContentType.DATE_CANCELLED, message, null, null)
    // Match the user against the date's participants
    when (userId) {
        // When userId equals both UUIDs, this first branch wins and only user2 is messaged.
        connectionDate.user1UUID -> {
            // The status is changed on the shared object before the save, so it stays changed even
            // if the save fails.
            connectionDate.user1Status = DateUserStatus.ACCOUNT_DELETED
            // Update status of canceling user
            when (UpdateConnectionDateContinuation(dateRepository, connectionDate)()) {
                is Failure -> {
                    Timber.tag("cancelActiveDates")
                    Timber.e("cancelActiveDates(): Failed to cancel date[${connectionDate.uuid}]")
                    // Dates cancelled by earlier calls stay cancelled, and later dates are never
                    // reached.
                    return false
                }
                else -> Unit
            }
            // Send message to another user in a date
            when (messenger.sendDateMessage(userId, connectionDate.uuid, connectionDate.user2UUID, messageContent)) {
                is Success -> Timber.d("cancelActiveDates(): Date cancellation sendMessage to user2UUID was successful")
                else -> Timber.d("cancelActiveDates(): Date cancellation sendMessage to user2UUID failed")
            }
        }
        // This branch mirrors the user1 branch with the roles swapped, so user1 receives the
        // message.
        connectionDate.user2UUID -> {
            connectionDate.user2Status = DateUserStatus.ACCOUNT_DELETED
            // Update status of canceling user
            when (UpdateConnectionDateContinuation(dateRepository, connectionDate)()) {
                is Failure -> {
                    Timber.tag("cancelActiveDates")
                    Timber.e("cancelActiveDates(): Failed to cancel date[${connectionDate.uuid}]")
                    return false
                }
                else -> Unit
            }
            // Send message to another user in a date
            when (messenger.sendDateMessage(userId, connectionDate.uuid, connectionDate.user1UUID, messageContent)) {
                is Success -> Timber.d("cancelActiveDates(): Date cancellation sendMessage to user1UUID was successful")
                else -> Timber.d("cancelActiveDates(): Date cancellation sendMessage to user1UUID failed")
            }
        }
        else -> {
            Timber.tag("cancelActiveDates")
            Timber.e("cancelActiveDates(): Failed to match with date user1UUID/user2UUID")
            return false
        }
    }
    // Cancel the remaining dates
    val cancelled = cancelActiveDates(
        userId = userId,
        country = country,
        city = city,
        dates = remainingDates,
        message = message,
        dateRepository = dateRepository,
        messenger = messenger,
    )
    // With three dates where the second save fails, the first stays cancelled, the third is never
    // reached, and false propagates up through every call.
    if (!cancelled) {
        return false
    }

    return true
}
