/*
 * Deletes a user's account as one suspending sequence, reporting each stage to the view model as a
 * DeletionStep. The first half fetches upcoming dates, conversations, event likes, sent likes,
 * photos and audio questions, and stores each result in a view model field. The second half reads
 * those fields back to drive the deletions, so gathering must finish before any removal runs. Any
 * failure logs the stage, shows FAILED, waits, resets to NOT_STARTED and returns, and removals
 * that already succeeded stay done.
 */
package app.coroutines

import accountdeletion.cancelActiveDates
import logging.Logger2 as Logger
import app.models.Failure
import app.models.Success
import app.repository.connectionDatesFetch
import app.repository.DeleteHistoricData
import app.repository.getAllEventLikesForProfile
import app.repository.getConversations
import app.repository.GetLikesSentCoroutine
import io.pellario.tbc.model.DeleteProfileReason
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.EventLike
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** The view model's step setter, which its companion holds. */
private fun AccountViewModel.setState(step: DeletionStep) = AccountViewModel.setState(this, step)

/**
 * Helper class for Deleting Account with suspendable functions
 */
class DeleteAccountCoroutine(
    private val viewModel: AccountViewModel,
    private val profile: UserProfile,
    private val country: EventCountry?,
    private val city: EventCity?,
    private val reason: DeleteProfileReason,
    private val reasonText: String,
    private val otherReasonText: String
) {

    // Runs every stage in a fixed order and stops at the first failure. Each failure branch sets
    // FAILED, suspends for DELAY_MS_AFTER_FAILURE (300 ms), then sets NOT_STARTED. Only the final
    // profile deletion reaches SUCCESSFUL, which is held for DELAY_MS_AFTER_SUCCESS (500 ms)
    // before the same reset. So NOT_STARTED is always the last state the caller sees.
    suspend fun run() {
        // The UUID and the four repositories are read once here and reused by every stage below.
        val profileUUID = profile.uuid
        val eventRepository = viewModel.eventRepository
        val messengerRepository = viewModel.messengerRepository
        val userRepository = viewModel.userRepository
        val mediaRepository = viewModel.mediaRepository

        // ------------------------------------------------------------------------ Data gathering
        // Fetch Upcoming Dates
        viewModel.setState(DeletionStep.LOADING_UPCOMING_DATES)
        // Runs on the IO dispatcher. The result is stored on the view model and read back in the
        // active-date cancellation stage.
        val upcomingDatesResult = withContext(Dispatchers.IO) { connectionDatesFetch(eventRepository, profileUUID, false) }
        // Only a Success counts. Any other result sends the run down the failure path before
        // anything has been removed.
        if (upcomingDatesResult is Success) {
            viewModel.connectionDates = upcomingDatesResult.data
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load Upcoming Dates")
            viewModel.setState(DeletionStep.FAILED)
            // FAILED stays set for the full delay before the reset to NOT_STARTED.
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Get Conversations
        viewModel.setState(DeletionStep.LOADING_CONVERSATIONS)
        // The stored conversations are passed to deleteConversations in the removal phase.
        val convResult = withContext(Dispatchers.IO) { messengerRepository.getConversations(profileUUID, true) }
        if (convResult is Success) {
            viewModel.conversations = convResult.data
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load Conversations")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Get Event Likes
        viewModel.setState(DeletionStep.LOADING_PROFILE_EVENT_LIKES)
        // The fetch is keyed by profileUUID, yet the results are still filtered one by one below.
        val eventLikesResult = withContext(Dispatchers.IO) { eventRepository.getAllEventLikesForProfile(profileUUID) }
        if (eventLikesResult is Success) {
            // Only keep Event Likes whose profile is the logged-in Profile
            val eventLikes: MutableList<EventLike> = mutableListOf()
            // Keeps only the likes whose profileUUID equals the profile's uuid. For example, if
            // three likes come back and one matches, only that one is stored. An empty result
            // stores an empty list, not null.
            eventLikesResult.data.forEach { eventLike ->
                if (eventLike.profileUUID == profile.uuid) {
                    eventLikes.add(eventLike)
                }
            }
            // This filtered list is the one later passed to deleteEventAnswers.
            viewModel.eventLikes = eventLikes
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load eventLikes")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Get Connection Likes
        viewModel.setState(DeletionStep.LOADING_PROFILE_CONNECTION_LIKES)
        // GetLikesSentCoroutine runs on the IO dispatcher. Its data feeds the connection-like
        // answer deletion.
        val likesResult = withContext(Dispatchers.IO) { GetLikesSentCoroutine(userRepository, profileUUID) }
        if (likesResult is Success) {
            viewModel.likes = likesResult.data
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load connectionLikes")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Get Profile Photos
        viewModel.setState(DeletionStep.LOADING_PROFILE_PHOTOS)
        // Unlike the earlier fetches, this one is not wrapped in withContext, so it runs on the
        // caller's dispatcher.
        val profilePhotoResult = mediaRepository.getProfileImageList(profileUUID, true)
        if (profilePhotoResult is Success) {
            viewModel.userProfileImageList = profilePhotoResult.data
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load Photos")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Get Audio Questions
        viewModel.setState(DeletionStep.LOADING_PROFILE_QUESTIONS)
        // Also called without withContext. The stored list is converted with
        // toAudioRecordingMetaDataList in the question deletion stage.
        val audioQuestionsResult = mediaRepository.getProfileQuestionList(profileUUID, true)
        if (audioQuestionsResult is Success) {
            viewModel.userProfileQuestionList = audioQuestionsResult.data
        } else {
            Logger.instance.log(message = "deleteAccount(): Failed to load Questions")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // ----------------------------------------------------------------------- Data Removal
        // Cancel Active Dates for logged-in Profile
        viewModel.setState(DeletionStep.CANCELLING_ACTIVE_DATES)
        // The value is read back from the view model, not from the local result. If it is null,
        // the cancellation is skipped rather than treated as a failure.
        val connectionDates = viewModel.connectionDates?.connectionDates
        if (connectionDates != null) {
            // otherReasonText, not reasonText, is passed as the message for the cancelled dates. A
            // false return aborts the run.
            if (!cancelActiveDates(
                    userId = profileUUID,
                    country = country,
                    city = city,
                    dates = connectionDates,
                    message = otherReasonText,
                    dateRepository = eventRepository,
                    messenger = messengerRepository
                )) {
                // Removal-stage failures set a log tag and log at error level. The gathering
                // stages use plain log without a tag.
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Cancel Active Dates")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Delete Event Like Answers
        viewModel.setState(DeletionStep.DELETING_EVENT_LIKE_ANSWERS)
        // If the field is null, the step is skipped. The list came from the filtering above.
        val eventLikesToDelete = viewModel.eventLikes
        if (eventLikesToDelete != null) {
            if (!viewModel.deleteEventAnswers(eventLikesToDelete)) {
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Delete Event Answers")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Delete Connection Like Answers
        viewModel.setState(DeletionStep.DELETING_CONNECTION_LIKE_ANSWERS)
        val likesToDelete = viewModel.likes
        if (likesToDelete != null) {
            // This uses the sent likes stored in the gathering phase.
            if (!viewModel.deleteAnswers(likesToDelete)) {
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Delete Connection Answers")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Delete Historic Event Data
        viewModel.setState(DeletionStep.DELETING_HISTORIC_EVENT_DATA)
        // Runs on the IO dispatcher. Only a Failure result aborts, and any other result lets the
        // run continue.
        val deleteHistoryResult = withContext(Dispatchers.IO) { DeleteHistoricData(eventRepository, profileUUID) }
        if (deleteHistoryResult is Failure) {
            Logger.tag("AccountViewModel")
            Logger.instance.e(message = "deleteAccount(): Failed to historical event data")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Delete Conversations
        viewModel.setState(DeletionStep.DELETING_CONVERSATIONS)
        val conversationsToDelete = viewModel.conversations
        if (conversationsToDelete != null) {
            // The inner conversations list of the stored object is passed, together with the
            // profile UUID.
            if (!viewModel.deleteConversations(
                    byProfileUUID = profileUUID,
                    conversations = conversationsToDelete.conversations
                )) {
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Delete Profile Questions")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Cancel Invite Requests
        viewModel.setState(DeletionStep.CANCELLING_INVITE_REQUESTS)
        // A static helper on AccountViewModel that takes the view model plus profile, country and
        // city. It does not rely on any gathered field.
        if (!AccountViewModel.cancelInviteRequests(viewModel, profile, country, city)) {
            Logger.tag("AccountViewModel")
            Logger.instance.e(message = "deleteAccount(): Failed to cancel invite requests")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Delete Waitlist Entries
        viewModel.setState(DeletionStep.DELETING_WAITLIST_ENTRIES)
        // Like the invite-request step, this depends only on the profile, not on data gathered
        // earlier.
        if (!AccountViewModel.deleteWaitlistEntries(viewModel, profile)) {
            Logger.tag("AccountViewModel")
            Logger.instance.e(message = "deleteAccount(): Failed to delete waitlist entries")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Delete Profile Photos
        viewModel.setState(DeletionStep.DELETING_PROFILE_PHOTOS)
        val imageList = viewModel.userProfileImageList
        if (imageList != null) {
            // The photos are identified by the UUIDs taken from the image list fetched in the
            // gathering phase.
            if (!viewModel.deleteProfilePhotos(
                    byProfileUUID = profileUUID,
                    photoUUIDList = imageList.getImageUUIDs()
                )) {
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Delete Profile Photos")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Delete Profile Questions
        viewModel.setState(DeletionStep.DELETING_PROFILE_QUESTIONS)
        val questionList = viewModel.userProfileQuestionList
        if (questionList != null) {
            // The questions are converted to audio recording metadata before deletion.
            if (!viewModel.deleteProfileQuestions(
                    byProfileUUID = profileUUID,
                    questionList = questionList.toAudioRecordingMetaDataList()
                )) {
                Logger.tag("AccountViewModel")
                Logger.instance.e(message = "deleteAccount(): Failed to Delete Profile Questions")
                viewModel.setState(DeletionStep.FAILED)
                delay(DELAY_MS_AFTER_FAILURE)
                viewModel.setState(DeletionStep.NOT_STARTED)
                return
            }
        }

        // Remove Notification Device Tokens
        viewModel.setState(DeletionStep.DELETING_NOTIFICATION_DEVICE_TOKENS)
        // The device tokens are removed before the profile itself. A false return stops the run
        // with the profile still present.
        if (!AccountViewModel.deleteNotificationTokens(viewModel, profile)) {
            Logger.tag("AccountViewModel")
            Logger.instance.e(message = "deleteAccount(): Failed to delete notification device tokens")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }

        // Delete logged-in Profile
        viewModel.setState(DeletionStep.DELETING_PROFILE)
        // The profile is deleted last, after everything that belongs to it. reason and reasonText
        // are only used here.
        if (AccountViewModel.deleteLoggedInUserProfile(viewModel, profile, reason, reasonText)) {
            viewModel.setState(DeletionStep.SUCCESSFUL)
            delay(DELAY_MS_AFTER_SUCCESS)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        } else {
            Logger.tag("AccountViewModel")
            Logger.instance.e(message = "deleteAccount(): Failed to delete loggedInUserProfile")
            viewModel.setState(DeletionStep.FAILED)
            delay(DELAY_MS_AFTER_FAILURE)
            viewModel.setState(DeletionStep.NOT_STARTED)
            return
        }
    }

    // The pauses that keep the final FAILED or SUCCESSFUL step visible before every reset to
    // NOT_STARTED.
    companion object {
        private const val DELAY_MS_AFTER_FAILURE = 300L
        private const val DELAY_MS_AFTER_SUCCESS = 500L
    }
}
