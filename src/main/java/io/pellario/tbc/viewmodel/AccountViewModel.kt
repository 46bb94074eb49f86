/*
 * Deletes a user's account data in stages and publishes the current DeletionStep through a Compose
 * state that starts at NOT_STARTED. deleteAccount launches DeleteAccountCoroutine in
 * viewModelScope and hands it this model. The companion functions take the model as an explicit
 * parameter, use its repositories, and report success as a Boolean; setState moves the step
 * forward. Each list-deleting method deletes the first item, then calls itself on the rest. It
 * stops at the first failure that is not tolerated, so items already processed stay deleted and
 * later ones are left untouched. The nullable fields start as null and are never read or written
 * by the class itself.
 */
package io.pellario.tbc.viewmodel

import app.coroutines.DeleteAccountCoroutine
import app.coroutines.DeletionStep
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.NotFoundException
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.ConnectionDates
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.Conversations
import io.pellario.tbc.model.DeleteProfileReason
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.EventLike
import io.pellario.tbc.model.Like
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.UserProfileQuestionList
import app.repository.EventRepository
import app.repository.MediaRepository
import app.repository.MessengerRepository
import app.repository.NotificationRepository
import app.repository.UserRepository
import app.repository.DeleteDeviceTokensJob
import app.repository.DeleteWaitlistEntriesJob
import app.repository.deleteAnswers
import app.repository.deleteConversation
import app.repository.deleteEventAnswers
import app.repository.deleteIdentityAnalyticsSuspend
import app.repository.deleteProfileCoroutine
import app.repository.deleteProfileImage
import app.models.Failure
import app.models.Success
import kotlinx.coroutines.launch
import timber.log.Timber
import app.utils.LogUtils

/**
 * The repositories are public vals, so the static companion functions, which receive the model as
 * a parameter, can reach them as model.userRepository and so on.
 */
class AccountViewModel(
    val eventRepository: EventRepository,
    val mediaRepository: MediaRepository,
    val messengerRepository: MessengerRepository,
    val notificationRepository: NotificationRepository,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * A Compose MutableState, so anything reading its value during composition is recomposed when
     * setState changes it; within this class only setState writes it.
     */
    val _state = mutableStateOf(DeletionStep.NOT_STARTED)

    /**
     * Holders for the account's related data, each null until something assigns it.
     */
    var userProfileImageList: UserProfileImageList? = null
    var userProfileQuestionList: UserProfileQuestionList? = null
    var conversations: Conversations? = null
    var likes: List<Like>? = null
    var eventLikes: List<EventLike>? = null
    var connectionDates: ConnectionDates? = null

    /**
     * Works through the likes one per call and returns true only when the list is exhausted.
     * Example: for [A, B, C], if B's deletion fails with NotFoundException, C is still processed
     * and the result is true. Any other failure on B returns false with A's answers already gone
     * and C not attempted.
     */
    suspend fun deleteAnswers(likes: List<Like>): Boolean {
        if (likes.isEmpty()) {
            Timber.d("deleteAnswers(): All likes have been processed for answer deletion")
            return true
        }

        // Copying into a new mutable list keeps the caller's list intact, and removeFirst cannot
        // throw because the empty case has already returned.
        val iterator = likes.toMutableList()
        val like = iterator.removeFirst()
        Timber.i("deleteAnswers(): Deleting answers for $like")

        // The liked profile is passed first and the liking profile second, which the logs label
        // forProfileUUID and byProfileUUID.
        val result = mediaRepository.deleteAnswers(like.likedProfileUUID, like.profileUUID)

        when (result) {
            is Success -> {
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteAnswers(): Deleted answers forProfileUUID: ${like.likedProfileUUID}, byProfileUUID: ${like.profileUUID}"
                )
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteAnswers(): ${iterator.size} likes remaining for deletion."
                )
                // The remaining tail becomes the next call's input, so recursion depth grows by
                // one per like in the list.
                return deleteAnswers(iterator)
            }

            is Failure -> {
                // A missing answer set counts as already deleted, so processing moves on instead
                // of failing.
                if (result.error is NotFoundException) {
                    Timber.d(
                        "deleteAnswers(): No answers found forProfileUUID: ${like.likedProfileUUID}, byProfileUUID: ${like.profileUUID}. Skipping deletion."
                    )
                    return deleteAnswers(iterator)
                } else {
                    Timber.d(
                        "deleteAnswers(): Failed to delete answers forProfileUUID: ${like.likedProfileUUID}, byProfileUUID: ${like.profileUUID}"
                    )
                    return false
                }
            }
        }
    }

    /**
     * Same one-item-then-recurse pattern as deleteAnswers, but without the NotFoundException
     * exception case: any failed conversation deletion returns false right away.
     */
    suspend fun deleteConversations(
        byProfileUUID: String,
        conversations: List<Conversation>
    ): Boolean {
        if (conversations.isEmpty()) {
            Timber.d("deleteConversations(): All conversations have been deleted.")
            return true
        }

        val iterator = conversations.toMutableList()
        val conversation = iterator.removeFirst()
        Timber.i("deleteConversations(): Deleting conversations ${conversation.uuid}")

        // Every conversation is deleted on behalf of the same byProfileUUID; only the conversation
        // uuid changes between calls.
        val result = messengerRepository.deleteConversation(byProfileUUID, conversation.uuid)

        when (result) {
            is Success -> {
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteConversations(): Deleted conversation: ${conversation.uuid}"
                )
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteConversations(): ${iterator.size} conversations remaining for deletion."
                )
                return deleteConversations(byProfileUUID, iterator)
            }

            is Failure -> {
                Timber.d("deleteConversations(): Failed to delete conversation: ${conversation.uuid}")
                return false
            }
        }
    }

    /**
     * Deletes photos by uuid one at a time through deleteProfileImage. An empty list returns true
     * immediately, and the first failure returns false with the remaining uuids not attempted.
     */
    suspend fun deleteProfilePhotos(
        byProfileUUID: String,
        photoUUIDList: List<String>
    ): Boolean {
        if (photoUUIDList.isEmpty()) {
            Timber.d("deleteProfilePhotos(): All photos have been deleted.")
            return true
        }

        val iterator = photoUUIDList.toMutableList()
        val photoUUID = iterator.removeFirst()
        Timber.i("deleteProfilePhotos(): Deleting photoUUID $photoUUID")

        val result = deleteProfileImage(mediaRepository, byProfileUUID, photoUUID)

        when (result) {
            is Success -> {
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteProfilePhotos(): Deleted photoUUID: $photoUUID"
                )
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteProfilePhotos(): ${iterator.size} photos remaining for deletion."
                )
                return deleteProfilePhotos(byProfileUUID, iterator)
            }

            is Failure -> {
                Timber.d("deleteProfilePhotos(): Failed to delete photoUUID: $photoUUID")
                return false
            }
        }
    }

    /**
     * Only the uuid of each AudioRecordingMetaData is used. The stop-on-first-failure rule is the
     * same as in deleteProfilePhotos.
     */
    suspend fun deleteProfileQuestions(
        byProfileUUID: String,
        questionList: List<AudioRecordingMetaData>
    ): Boolean {
        if (questionList.isEmpty()) {
            Timber.d("deleteProfileQuestions(): All questions have been deleted.")
            return true
        }

        val iterator = questionList.toMutableList()
        val question = iterator.removeFirst()
        val questionUUID = question.uuid
        Timber.i("deleteProfileQuestions(): Deleting questionUUID $questionUUID")

        // Question recordings go through the same media deletion call as profile photos
        val result = deleteProfileImage(mediaRepository, byProfileUUID, questionUUID)

        when (result) {
            is Success -> {
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteProfileQuestions(): Deleted questionUUID: $questionUUID"
                )
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteProfileQuestions(): ${iterator.size} questions remaining for deletion."
                )
                return deleteProfileQuestions(byProfileUUID, iterator)
            }

            is Failure -> {
                Timber.d("deleteProfileQuestions(): Failed to delete photoUUID: $questionUUID")
                return false
            }
        }
    }

    /**
     * Like deleteAnswers, a NotFoundException skips to the next event like, while any other
     * failure ends the chain with false.
     */
    suspend fun deleteEventAnswers(eventLikes: List<EventLike>): Boolean {
        if (eventLikes.isEmpty()) {
            Timber.d("deleteEventAnswers(): All eventLikes processed have been processed for event answer deletion")
            return true
        }

        val iterator = eventLikes.toMutableList()
        val eventLike = iterator.removeFirst()
        Timber.i("deleteEventAnswers(): Deleting events answers for $eventLike")

        val eventUUID = eventLike.eventUUID
        // The like's likeUUID is what fills the forProfileUUID slot of the repository call, and
        // the like's profileUUID fills byProfileUUID.
        val forProfileUUID = eventLike.likeUUID
        val byProfileUUID = eventLike.profileUUID

        val result = mediaRepository.deleteEventAnswers(eventUUID, forProfileUUID, byProfileUUID)

        when (result) {
            is Success<*> -> {
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteEventAnswers(): Deleted Event answers for eventUUID: $eventUUID, forProfileUUID: $forProfileUUID, byProfileUUID: $byProfileUUID"
                )
                LogUtils.debug(
                    "AccountViewModel",
                    "deleteEventAnswers(): ${iterator.size} eventLikes remaining for deletion."
                )
                return deleteEventAnswers(iterator)
            }

            is Failure -> {
                if (result.error is NotFoundException) {
                    Timber.d(
                        "deleteEventAnswers(): No Event answers found for eventUUID: $eventUUID, forProfileUUID: $forProfileUUID, byProfileUUID: $byProfileUUID. Skipping deletion."
                    )
                    return deleteEventAnswers(iterator)
                } else {
                    Timber.d(
                        "deleteEventAnswers(): Failed to delete Event answers for eventUUID: $eventUUID, forProfileUUID: $forProfileUUID, byProfileUUID: $byProfileUUID"
                    )
                    return false
                }
            }
        }
    }

    /**
     * Starts the deletion job, which moves _state through the steps: [comment] goes with the
     * profile deletion, [cancelMessage] to the other user of each cancelled date.
     */
    fun deleteAccount(
        profile: UserProfile,
        country: EventCountry?,
        city: EventCity?,
        deleteReason: DeleteProfileReason,
        comment: String,
        cancelMessage: String
    ) = viewModelScope.launch {
        // Inside launch, `this` is the CoroutineScope, so the model is named explicitly. The
        // returned Job belongs to viewModelScope, so clearing the ViewModel cancels the deletion.
        DeleteAccountCoroutine(this@AccountViewModel, profile, country, city, deleteReason, comment, cancelMessage).run()
    }

    companion object {
        /**
         * Runs in a fixed order: clear the identity's provider fields, request analytics deletion,
         * then delete the profile. A missing identity or a failed identity update returns false
         * before the profile deletion is requested. An analytics failure is only logged and does
         * not stop the sequence.
         */
        @JvmStatic
        suspend fun deleteLoggedInUserProfile(
            model: AccountViewModel,
            loggedInUserProfile: UserProfile,
            deleteProfileReason: DeleteProfileReason,
            reasonRemarks: String
        ): Boolean {
            // Delete provider email from identity table
            val loggedInIdentity = loggedInUserProfile.userIdentities.firstOrNull()
                ?: run {
                    Timber.tag("AccountViewModel").e("deleteLoggedInUserProfile(): No Identity found deletion request aborted.")
                    return false
                }

            // The fields are cleared on the identity object itself before the update is sent. If
            // the update fails, the in-memory object keeps the nulls anyway.
            loggedInIdentity.providerEmail = null
            loggedInIdentity.providerFirstName = null

            // Only the first identity in userIdentities is updated; any further identities are
            // left as they are.
            when (model.userRepository.updateIdentity(loggedInIdentity)) {
                is Success -> Timber.i("deleteLoggedInUserProfile(): Wiped IdentityTb fields successfully")
                is Failure -> {
                    Timber.tag("AccountViewModel").e("deleteLoggedInUserProfile(): Failed to wipe providerEmail fields in IdentityTb for loggedInUserProfile")
                    return false
                }
            }

            // Delete related analytics data
            when (model.userRepository.deleteIdentityAnalyticsSuspend(loggedInIdentity.uuid)) {
                is Success -> Timber.i("loggedInUserProfile - successfully requested deletion of related analytics data")
                is Failure -> Timber.tag("AccountViewModel").e("loggedInUserProfile - failed to delete related analytics data")
            }

            // Delete loggedInUserProfile
            when (
                deleteProfileCoroutine(
                    loggedInUserProfile.uuid,
                    deleteProfileReason,
                    reasonRemarks,
                    model.userRepository
                )
            ) {
                is Success -> {
                    // The profile deletion result alone decides the return value once the identity
                    // update has succeeded.
                    Timber.i("deleteLoggedInUserProfile(): Deletion request successful")
                    return true
                }

                is Failure -> {
                    Timber.tag("AccountViewModel").e("deleteLoggedInUserProfile(): Deletion request failed")
                    return false
                }
            }
        }

        /**
         * The job is constructed and immediately called through its invoke operator, and its
         * Success or Failure is mapped to true or false.
         */
        @JvmStatic
        suspend fun deleteNotificationTokens(
            model: AccountViewModel,
            loggedInUserProfile: UserProfile
        ): Boolean {
            // Tokens are selected by the profile uuid alone.
            return when (DeleteDeviceTokensJob(model.notificationRepository, loggedInUserProfile.uuid)()) {
                is Success -> {
                    Timber.i("deleteNotificationTokens(): Deleted notification device tokens successfully")
                    true
                }

                is Failure -> {
                    Timber.tag("AccountViewModel").e("deleteNotificationTokens(): Failed to delete notification device tokens for loggedInUserProfile")
                    false
                }
            }
        }

        /**
         * Mirrors deleteNotificationTokens but builds its job from the event repository.
         */
        @JvmStatic
        suspend fun deleteWaitlistEntries(
            model: AccountViewModel,
            loggedInUserProfile: UserProfile
        ): Boolean {
            return when (DeleteWaitlistEntriesJob(model.eventRepository, loggedInUserProfile.uuid)()) {
                is Success -> {
                    Timber.i("deleteWaitlistEntries(): Deleted waitlist entries successfully")
                    true
                }

                is Failure -> {
                    Timber.tag("AccountViewModel").e("deleteWaitlistEntries(): Failed to delete waitlist entries for loggedInUserProfile")
                    false
                }
            }
        }

        /**
         * Null country or city objects become null uuids and are passed through unchanged.
         */
        @JvmStatic
        suspend fun cancelInviteRequests(
            model: AccountViewModel,
            loggedInUserProfile: UserProfile,
            initialCountry: EventCountry?,
            initialCity: EventCity?
        ): Boolean {
            val cityUuid = initialCity?.uuid
            val countryUuid = initialCountry?.uuid

            // The call is fully qualified because, inside this companion function of the same
            // name, an unqualified cancelInviteRequests would resolve to itself.
            return when (
                app.repository.cancelInviteRequests(
                    countryUuid,
                    cityUuid,
                    model.eventRepository,
                    loggedInUserProfile.uuid
                )
            ) {
                is Success -> {
                    // Success here means the repository call reported Success; no per-request
                    // outcome is checked.
                    Timber.i("cancelInviteRequests(): Cancelled invite requests successfully")
                    true
                }

                is Failure -> {
                    Timber.tag("AccountViewModel").e("cancelInviteRequests(): Failed to cancel invite requests for loggedInUserProfile")
                    false
                }
            }
        }

        /**
         * The only writer of _state in this class, exposed statically so that callers holding just
         * the model can advance the step.
         */
        @JvmStatic
        fun setState(model: AccountViewModel, step: DeletionStep) {
            model._state.value = step
        }
    }
}
