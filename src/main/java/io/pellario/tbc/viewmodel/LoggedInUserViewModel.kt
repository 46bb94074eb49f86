/*
 * Holds the signed-in user's session and profile as Compose state, and runs the profile, photo,
 * referral and sign-in calls in coroutines that write their outcome back into that state. Sign-in
 * starts from the provider and user id stored in the preferences store: refresh or
 * checkAuthentication leads to getOrCreateProfile, which loads the profile or creates the identity
 * and profile records, then hands each outcome to a separate job. Most update methods share one
 * profileUpdateState, which moves to IN_PROGRESS, then to SUCCESSFUL or FAILED, and back to
 * NOT_STARTED 300 ms later. logout undoes a session: it clears the repository caches, the stored
 * keys, the Facebook and Firebase sessions and this state.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.SyncStatus
import events.ProfileVisibilityUpdatedEvent
import app.repository.FacebookRepository
import app.repository.FirebaseRepository
import app.repository.PaymentRepository
import app.repository.UserRepository
import app.utils.LogUtils
import io.pellario.tbc.model.OAuthIdentityProvider
import io.pellario.tbc.model.ReferralStatus
import io.pellario.tbc.model.UserProfile
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import events.PreferencesUpdatedEvent
import app.coroutines.GetOrCreateProfileBannedCheck
import app.coroutines.UpdateProfileAnswersContinuation
import app.coroutines.GetOrCreateProfileCreatedAck
import app.coroutines.GetOrCreateProfileCreatedLog
import app.coroutines.GetOrCreateProfileLoadedLog
import app.coroutines.LoadState
import app.coroutines.LoadState2
import app.coroutines.LookupStatus
import app.coroutines.RefreshProfileJob
import app.coroutines.UpdateEmailContinuation
import app.coroutines.updateProfileSetupStatus
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.BlockedIdentityReason
import io.pellario.tbc.model.FacebookProfile
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.ReferralCode
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.UserIdentity
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.model.template.UserBlockedIdentityTemplate
import io.pellario.tbc.model.template.UserIdentityTemplate
import io.pellario.tbc.model.template.UserProfileImageListTemplate
import io.pellario.tbc.model.template.UserProfileQuestionListTemplate
import io.pellario.tbc.model.template.UserProfileTemplate
import java.time.LocalDateTime
import java.util.UUID
import app.models.Failure
import app.models.MultiOptions
import app.models.Options
import app.models.Result
import app.models.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import logging.Logger2
import app.error.NotFoundException
import javax.net.ssl.SSLException
import app.repository.AddBlockedIdentityCoroutine
import app.repository.MessengerRepository
import app.repository.createIdentity
import app.repository.CreateProfileJob
import app.repository.deleteProfileImage
import app.repository.EventRepository
import app.repository.getIdentityForProvider
import app.repository.UpdateProfileImageUrl.getUpdateProfileImageURL
import app.repository.HelpPromptStore
import app.repository.referralStatusFetch
import app.repository.MediaRepository
import app.repository.referralCodeFetch
import app.repository.userProfileUpdate
import app.repository.UpdateProfileImageListJob
import app.repository.UpdateProfilePreferencesContinuation
import app.repository.uploadFileToS3Coroutine
import app.repository.uploadFileToS3Suspend
import data.network.ContentUriRequestBody
import java.io.File
import app.repository.updateExtendedProfile
import app.repository.ProfileVisibilityUpdate.updateProfileVisibility
import app.repository.UpdateReferralStatusContinuation
import kotlinx.coroutines.CoroutineScope
import onboarding.NavigationTarget

/**
 * This view model holds the state of the logged in user with access to the user profile API.
 **/
@Stable
class LoggedInUserViewModel(
    val preferencesRepository: HelpPromptStore,
    val eventRepository: EventRepository,
    val facebookRepository: FacebookRepository,
    val firebaseRepository: FirebaseRepository,
    val mediaRepository: MediaRepository,
    val messengerRepository: MessengerRepository,
    val paymentRepository: PaymentRepository,
    val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Set to true only in getOrCreateProfile, when a fetched identity is banned, just before
     * logout. Nothing in this class resets it, and logout leaves it as it is.
     */
    val isBanned = mutableStateOf(false)
    /**
     * getOrCreateProfile sets this to LOADING, and to LOAD_FAILED on a failed branch. It always
     * returns it to NOT_STARTED 300 ms after it ends, so LOAD_FAILED shows only briefly.
     */
    val authState = mutableStateOf(LoadState.NOT_STARTED)
    /**
     * Null means no profile is held. In that case refresh restores the session instead of
     * refreshing, and the update methods that need a profile return without doing anything. logout
     * sets it to null as its last step.
     */
    val loggedInUserProfile = mutableStateOf<UserProfile?>(null)
    /**
     * In this class it is set only by setOnboardingStep, and reset to INTRO by logout.
     */
    val onboardingStep = mutableStateOf(NavigationTarget.INTRO)
    val isSaving = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    init {
        // The created state is not kept.
        mutableStateOf(false)
    }

    /**
     * Shared by the preference, image, block, base profile and visibility updates. There is one
     * status for all of them, so whichever update writes last decides what observers see, and each
     * update returns it to NOT_STARTED 300 ms after its result.
     */
    val profileUpdateState = mutableStateOf(SyncStatus.NOT_STARTED)
    /**
     * setPhotoUploadState writes here for index 0 and for any index outside 1 to 5.
     */
    val defaultPhotoUploadState = mutableStateOf(SyncStatus.NOT_STARTED)
    /**
     * photoUploadState1 to photoUploadState5 take indexes 1 to 5 one to one. So index 5 lands in
     * photoUploadState5, while updateProfileImage puts that photo in image6UUID.
     */
    val photoUploadState1 = mutableStateOf(SyncStatus.NOT_STARTED)
    val photoUploadState2 = mutableStateOf(SyncStatus.NOT_STARTED)
    val photoUploadState3 = mutableStateOf(SyncStatus.NOT_STARTED)
    val photoUploadState4 = mutableStateOf(SyncStatus.NOT_STARTED)
    val photoUploadState5 = mutableStateOf(SyncStatus.NOT_STARTED)
    val pendingQuestionIndex = mutableStateOf<Int?>(null)
    val pendingAnswerIndex = mutableStateOf<Int?>(null)
    val pendingPromptUuid = mutableStateOf<String?>(null)
    /**
     * updateVisibility writes lastSetupResult and visibility together.
     */
    val lastSetupResult = mutableStateOf<Options?>(null)
    val lastOperationResult = mutableStateOf<MultiOptions?>(null)
    val visibility = mutableStateOf<Visibility?>(null)
    /**
     * Starts at NOT_LOADED and becomes LOADING while refreshReferralStatus runs. It then ends at
     * LOADED, NOT_FOUND or FAILED, and logout resets it to NOT_LOADED.
     */
    val referralStatusLoadState = mutableStateOf(LoadState2.NOT_LOADED)
    /**
     * Written before the load state turns LOADED, so a reader that waits for LOADED sees the new
     * status. logout clears it.
     */
    val loadedReferralStatus = mutableStateOf<ReferralStatus?>(null)
    /**
     * Changed only through setReferralCodeRequestState in this class; requestReferralCode does not
     * touch it.
     */
    val referralCodeRequestState = mutableStateOf(LookupStatus.NOT_STARTED)
    /**
     * Holds the code string from the last successful requestReferralCode. A failed request keeps
     * the previous value, and logout clears it.
     */
    val referralCode = mutableStateOf<String?>(null)
    /**
     * In this class it is only ever reset to null, by logout.
     */
    val blockState = mutableStateOf<List<ReferralStatus>?>(null)

    /**
     * Restores a stored session: it reads the provider name and provider user id saved in the
     * preferences store. For FACEBOOK or FIREBASE it loads or creates the profile through
     * getOrCreateProfile. Any other provider, FACEBOOK_LIMITED included, marks the user as not
     * authenticated.
     */
    fun checkAuthentication() {
        val preferences = preferencesRepository
        // A missing key yields an empty string, not null. logout removes both keys read here.
        val providerName = preferences.preferences.getString("tbc_auth_provider", "") ?: ""
        val provider = OAuthIdentityProvider.fromString(providerName)
        val userId = preferences.preferences.getString("tbc_auth_provider_user_id", "") ?: ""

        LogUtils.debug(
            "LoggedInUserViewModel",
            "checkAuthentication(): provider: $provider providerUserId: $userId"
        )

        // Only Facebook and Firebase start a sign-in.
        if (provider == OAuthIdentityProvider.FACEBOOK) {
            // Unlike the three-argument checkAuthentication, this path skips the access-token and
            // tenant checks and does not set isAuthenticated itself; it only runs
            // getOrCreateProfile in viewModelScope.
            viewModelScope.launch { getOrCreateProfile(provider, this@LoggedInUserViewModel, userId) }
        } else if (provider == OAuthIdentityProvider.FIREBASE) {
            viewModelScope.launch { getOrCreateProfile(provider, this@LoggedInUserViewModel, userId) }
        } else {
            LogUtils.info("LoggedInUserViewModel", "checkAuthentication(): User is not authenticated")
            setAuthenticated(false)
        }
    }

    /**
     * This is the public way to change isAuthenticated, whose setter is private. Passing null
     * restores its initial value.
     */
    fun setAuthenticated(value: Boolean?) {
        this.isAuthenticated = value
    }

    /**
     * Ends the session for every provider. getOrCreateProfile calls it on each of its failure
     * paths and for a banned identity. The Firebase branch of checkAuthentication calls it when
     * the token refresh fails.
     */
    fun logout() {
        Logger2.debug("logout()")
        val events = eventRepository
        events.eventCountriesCache.clear()
        events.citiesCache.clear()
        events.regionsCache.clear()
        events.connectionDateCache.clear()
        events.connectionDatesCache.clear()
        events.upcomingEventsCache.clear()
        val messenger = messengerRepository
        messenger.conversationCache.clear()
        val messageCache = messenger.messageCache
        messageCache.clear()
        messenger.conversationCache.clear()
        messageCache.clear()
        val media = mediaRepository
        media.loggedInImageListCache.clear()
        media.loggedInQuestionListCache.clear()
        media.loggedInMediaUrlCache.clear()
        media.loggedInUserCache.clear()
        media.defaultMediaUrlCache.clear()
        media.mediaUrlCache.clear()
        media.clearCaches()
        val payments = paymentRepository
        payments.referralCodeCache.clear()
        payments.referralCodeCache.clear()
        val users = userRepository
        users.profileCache.clear()
        users.identityCache.clear()
        users.blockedIdentityCache.clear()
        users.appSettingsCache.clear()
        users.mediaCache.clear()
        users.linkedIdentityCache.clear()
        users.clearCaches()
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // So a checkAuthentication right after this already finds the keys gone.
        preferencesRepository.preferences.edit()
            .remove("tbc_auth_provider")
            .remove("tbc_auth_provider_user_id")
            .remove("tbc_auth_token")
            .apply()
        val facebook = facebookRepository
        Logger2.debug("logout()")
        Logger2.debug("disableFbSDK()")
        // Turning off auto-init stops the Facebook SDK from starting itself; the repository's
        // initialized flag is cleared alongside it.
        FacebookSdk.setAutoInitEnabled(false)
        facebook.initialized = false
        // LoginManager.logOut clears the current Facebook access token and profile held by the
        // SDK.
        LoginManager.getInstance().logOut()
        val firebase = firebaseRepository
        Logger2.debug("logout()")
        firebase.auth.signOut()
        // The view model state is reset after the external sign-outs. The profile is nulled last,
        // so anything that reacts to a null profile finds the rest already cleared.
        blockState.value = null
        loadedReferralStatus.value = null
        setReferralLoadState(LoadState2.NOT_LOADED)
        referralCode.value = null
        setReferralCodeRequestState(LookupStatus.NOT_STARTED)
        setAuthenticated(false)
        onboardingStep.value = NavigationTarget.INTRO
        setUserProfile(null)
    }

    /**
     * Clears the cached profile, media list, image URL and referral data. Stored auth keys are
     * kept, so the user stays signed in.
     */
    fun clearCache() {
        userRepository.profileCache.clear()
        val media = mediaRepository
        media.loggedInImageListCache.clear()
        media.loggedInQuestionListCache.clear()
        media.loggedInMediaUrlCache.clear()
        paymentRepository.referralCodeCache.clear()
    }

    /** The profile refresh that refresh() started, until pause() stops it. */
    private var refreshJob: Job? = null

    /**
     * MainActivity calls this on every start: without a loaded profile it restores the stored
     * session (checkAuthentication); with one it refreshes that profile, which pause() cancels
     * when the activity leaves the foreground.
     */
    fun refresh() {
        if (getUserProfile() == null) {
            checkAuthentication()
        } else {
            // Only this refresh is kept for pause(). The sign-in that checkAuthentication launches
            // is not stored, so pause() does not stop it.
            refreshJob = refreshProfile()
        }
    }

    /**
     * Cancels only the stored refresh. Cancelling an already finished job does nothing, and the
     * field keeps its reference afterwards.
     */
    fun pause() {
        refreshJob?.cancel()
    }

    /**
     * Runs RefreshProfileJob in viewModelScope and returns its Job so refresh() can keep it for
     * pause(). Being in viewModelScope, it is also cancelled when the view model is cleared.
     */
    fun refreshProfile(): Job {
        Logger2.debug("refreshProfile()")
        return viewModelScope.launch { RefreshProfileJob(this@LoggedInUserViewModel, false).run() }
    }

    /**
     * Loads the referral status for the given profile UUID and drives referralStatusLoadState. It
     * sets LOADING first, then one of: NOT_FOUND for a NotFoundException, FAILED for any other
     * failure, or LOADED with the status stored. A result that is neither Failure nor Success
     * leaves the state at LOADING.
     */
    fun refreshReferralStatus(loggedInUserProfileUUID: String) {
        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            model.setReferralLoadState(LoadState2.LOADING)
            // The value returned by referralStatusFetch is the block given to withContext on
            // Dispatchers.IO.
            val result = withContext(
                Dispatchers.IO,
                referralStatusFetch(model.paymentRepository, loggedInUserProfileUUID)
            )
            if (result is Failure) {
                val loadState = if (result.error is NotFoundException) {
                    Logger2.debug("refreshReferralStatus(): Referral Code not found.")
                    LoadState2.NOT_FOUND
                } else {
                    Logger2.debug("refreshReferralStatus(): Failed to load referralStatus.")
                    LoadState2.FAILED
                }
                model.setReferralLoadState(loadState)
            } else if (result is Success<*>) {
                // The status is stored before the state flips to LOADED, so a reader reacting to
                // LOADED gets the new value.
                model.loadedReferralStatus.value = result.data as ReferralStatus
                model.setReferralLoadState(LoadState2.LOADED)
                Logger2.debug("refreshReferralStatus(): referralStatus loaded " + model.getReferralStatus())
            }
        }
    }

    /**
     * Fetches the profile's referral code on Dispatchers.IO and stores the code string in
     * referralCode. On any non-success result it only logs: the earlier code stays, and
     * referralCodeRequestState is left untouched.
     */
    fun requestReferralCode(loggedInUserProfileUUID: String) {
        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            val result = withContext(
                Dispatchers.IO,
                { referralCodeFetch(model.paymentRepository, loggedInUserProfileUUID) }
            )
            if (result is Success<*>) {
                Logger2.debug("requestReferralCode(): Loaded myReferralCode " + (result.data as ReferralCode).referralCode)
                val code = (result.data as ReferralCode).referralCode
                model.referralCode.value = code
            } else {
                Logger2.tag("LoggedInUserViewModel")
                Logger2.error("requestReferralCode(): Failed to load referral code")
            }
        }
    }

    /**
     * Saves the preference fields of the given profile and stores the profile the server returns.
     * Only on success does it post PreferencesUpdatedEvent on the default EventBus.
     * profileUpdateState goes IN_PROGRESS, then SUCCESSFUL or FAILED, then NOT_STARTED after 300
     * ms.
     */
    fun updatePreferences(loggedInUserProfile: UserProfile) {
        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            setProfileUpdateState(model, SyncStatus.IN_PROGRESS)
            val result = withContext(
                Dispatchers.IO,
                { UpdateProfilePreferencesContinuation(model.userRepository, loggedInUserProfile)() }
            )
            if (result is Success<*>) {
                // The profile is stored before SUCCESSFUL is set and before the event is posted,
                // so listeners reacting to either read the saved profile.
                model.setUserProfile(result.data as UserProfile)
                model.profileUpdateState.value = SyncStatus.SUCCESSFUL
                EventBus.getDefault().post(PreferencesUpdatedEvent())
            } else {
                setProfileUpdateState(model, SyncStatus.FAILED)
            }
            // Holds the final status for 300 ms, then resets it so the next update starts from
            // NOT_STARTED.
            delay(300L)
            setProfileUpdateState(model, SyncStatus.NOT_STARTED)
        }
    }

    /**
     * Replaces the photo in one slot, in order: fetch an upload URL for a fresh UUID, upload the
     * JPEG body to it, save a new image list with that UUID in the slot, pass the saved list to
     * onImageListUpdated, then delete the slot's previous photo. The index picks both the slot (0
     * to 5 for image1UUID to image6UUID) and the photo state set by setPhotoUploadState. For index
     * 2, the new UUID goes in image3UUID and photoUploadState2 shows progress. A failing step
     * stops the steps after it.
     */
    fun updateProfileImage(
        index: Int,
        imageFile: ContentUriRequestBody,
        imageList: UserProfileImageList,
        onImageListUpdated: (UserProfileImageList) -> Unit,
    ) {
        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            // With no signed-in profile the call returns at once and no state changes.
            val loggedInUserProfile = model.getUserProfile() ?: return@launch
            model.profileUpdateState.value = SyncStatus.IN_PROGRESS
            setPhotoUploadState(model, index, SyncStatus.IN_PROGRESS)
            // The same random UUID names the uploaded object and goes into the image list, which
            // ties the list entry to the upload.
            val newImageUuid = UUID.randomUUID().toString()
            Logger2.debug("updateProfileImage(%s) newImageUUID %s", index, newImageUuid)

            val uploadUrlResult = withContext(
                Dispatchers.IO,
                { model.mediaRepository.getUpdateProfileImageURL(loggedInUserProfile.uuid, newImageUuid) }
            )
            // On Failure, both states show FAILED for 300 ms before resetting; any other
            // non-success result resets them at once. Nothing has been uploaded at this point.
            if (uploadUrlResult !is Success<*>) {
                if (uploadUrlResult is Failure) {
                    Logger2.tag("LoggedInUserViewModel")
                    Logger2.errorWithCause("Failed to retrieve PUT Profile Image url for upload", uploadUrlResult.error)
                    setProfileUpdateState(model, SyncStatus.FAILED)
                    setPhotoUploadState(model, index, SyncStatus.FAILED)
                    delay(300L)
                }
                setProfileUpdateState(model, SyncStatus.NOT_STARTED)
                setPhotoUploadState(model, index, SyncStatus.NOT_STARTED)
                return@launch
            }

            // Success here carries an S3URL; its url is where the image body is sent.
            val uploadUrl = (uploadUrlResult.data as S3URL).url
            val uploadResult = withContext(
                Dispatchers.IO,
                { model.mediaRepository.uploadFileToS3Suspend("image/jpeg", imageFile, uploadUrl) }
            )
            if (uploadResult !is Success<*>) {
                if (uploadResult is Failure) {
                    Logger2.tag("LoggedInUserViewModel")
                    Logger2.errorWithCause("updateProfileImage(%s) Failed to upload image", uploadResult.error, index)
                    // An SSLException is reported as FAILED_SSL on the photo state only.
                    // profileUpdateState shows FAILED either way.
                    if (uploadResult.error is SSLException) {
                        setPhotoUploadState(model, index, SyncStatus.FAILED_SSL)
                    } else {
                        setPhotoUploadState(model, index, SyncStatus.FAILED)
                    }
                    setProfileUpdateState(model, SyncStatus.FAILED)
                    delay(300L)
                }
                setProfileUpdateState(model, SyncStatus.NOT_STARTED)
                setPhotoUploadState(model, index, SyncStatus.NOT_STARTED)
                return@launch
            }

            Logger2.debug("updateProfileImage(%s) Image uploaded", index)
            // The template is copied from the caller's imageList, not from a fresh server copy, so
            // the other five slots are sent as the caller last held them.
            val template = UserProfileImageListTemplate(
                imageList.profileUUID,
                imageList.image1UUID,
                imageList.image2UUID,
                imageList.image3UUID,
                imageList.image4UUID,
                imageList.image5UUID,
                imageList.image6UUID
            )
            // The old UUID is remembered before the slot is overwritten, so the replaced photo can
            // be deleted after the list is saved. An index outside 0 to 5 leaves every slot as
            // copied.
            val oldImageUuid: String?
            when (index) {
                0 -> {
                    oldImageUuid = template.image1UUID
                    template.image1UUID = newImageUuid
                }
                1 -> {
                    oldImageUuid = template.image2UUID
                    template.image2UUID = newImageUuid
                }
                2 -> {
                    oldImageUuid = template.image3UUID
                    template.image3UUID = newImageUuid
                }
                3 -> {
                    oldImageUuid = template.image4UUID
                    template.image4UUID = newImageUuid
                }
                4 -> {
                    oldImageUuid = template.image5UUID
                    template.image5UUID = newImageUuid
                }
                5 -> {
                    oldImageUuid = template.image6UUID
                    template.image6UUID = newImageUuid
                }
                else -> oldImageUuid = ""
            }

            val imageListResult = withContext(
                Dispatchers.IO,
                { UpdateProfileImageListJob(model.mediaRepository, loggedInUserProfile.uuid, template).execute() }
            )
            // Failure handling matches the earlier steps: FAILED for 300 ms on a Failure, then
            // both states reset. The old photo is not deleted on this path.
            if (imageListResult !is Success<*>) {
                if (imageListResult is Failure) {
                    Logger2.tag("LoggedInUserViewModel")
                    Logger2.errorWithCause(
                        "updateProfileImage(%s) Failed to update profile image list",
                        imageListResult.error,
                        index
                    )
                    setProfileUpdateState(model, SyncStatus.FAILED)
                    setPhotoUploadState(model, index, SyncStatus.FAILED)
                    delay(300L)
                }
                setProfileUpdateState(model, SyncStatus.NOT_STARTED)
                setPhotoUploadState(model, index, SyncStatus.NOT_STARTED)
                return@launch
            }

            // The caller gets the server's saved list before the old photo is deleted, so the
            // screen can update whatever the deletion does.
            onImageListUpdated(imageListResult.data as UserProfileImageList)
            // A null old UUID means the slot was empty, so there is nothing to delete.
            if (oldImageUuid == null) {
                setProfileUpdateState(model, SyncStatus.NOT_STARTED)
                setPhotoUploadState(model, index, SyncStatus.NOT_STARTED)
                return@launch
            }
            Logger2.debug("updateProfileImage(%s) Deleting old image[%s] from S3", index, oldImageUuid)
            // The delete result is not checked; both states reset the same way whatever it
            // returns.
            withContext(
                Dispatchers.IO,
                { deleteProfileImage(model.mediaRepository, loggedInUserProfile.uuid, oldImageUuid) }
            )
            // On the full success path neither state is set to SUCCESSFUL; both go straight from
            // IN_PROGRESS back to NOT_STARTED.
            setProfileUpdateState(model, SyncStatus.NOT_STARTED)
            setPhotoUploadState(model, index, SyncStatus.NOT_STARTED)
        }
    }

    fun setOnboardingStep(step: NavigationTarget) {
        this.onboardingStep.value = step
    }

    fun setReferralLoadState(loadState: LoadState2) {
        this.referralStatusLoadState.value = loadState
    }

    /**
     * Reports and blocks another identity on behalf of the signed-in user, using the first entry
     * of the profile's userIdentities as the blocking side. If there is no profile, no identity or
     * no uuid on that identity, the call returns before touching any state.
     */
    fun reportAndBlockUser(
        identityUUID: String,
        reason: BlockedIdentityReason,
        reasonDetails: String?,
    ) {
        val loggedInUserProfile = getUserProfile() ?: return
        val selectedIdentity = loggedInUserProfile.userIdentities.firstOrNull() ?: return
        val identityId = selectedIdentity.uuid ?: return

        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            setProfileUpdateState(model, SyncStatus.IN_PROGRESS)
            // Argument order: the blocker's identity id, then the blocked identityUUID, the reason
            // and the optional details.
            val userBlockedIdentityTemplate = UserBlockedIdentityTemplate(
                identityId,
                identityUUID,
                reason,
                reasonDetails
            )
            val result = withContext(
                Dispatchers.IO,
                { AddBlockedIdentityCoroutine(model.userRepository, loggedInUserProfile, userBlockedIdentityTemplate)() }
            )
            // The when is used as an expression without else, so Failure and Success are the only
            // outcomes of result. On success, the returned profile replaces the stored one.
            val status = when (result) {
                is Failure -> {
                    Logger2.tag("LoggedInUserViewModel")
                    Logger2.errorWithCause("Failed to block and report User[$identityUUID].", result.error)
                    SyncStatus.FAILED
                }
                is Success<*> -> {
                    Logger2.debug("Successfully reported and blocked User[$identityUUID]")
                    model.setUserProfile(result.data as UserProfile)
                    SyncStatus.SUCCESSFUL
                }
            }
            setProfileUpdateState(model, status)
            delay(300L)
            setProfileUpdateState(model, SyncStatus.NOT_STARTED)
        }
    }

    /**
     * Works out the setup stage from the profile's image count, completed answers and recorded
     * questions. If that stage differs from the stored setupStatus, it launches
     * updateProfileSetupStatus with onStatusUpdated. A profile already COMPLETE is never changed,
     * and a Failure fetching either list returns without any update.
     */
    suspend fun checkAndUpdateLoggedInUserSetupStatus(
        onStatusUpdated: (ProfileSetupStatus) -> Unit,
    ) {
        if (getUserProfile() == null) return
        val loggedInUserProfile = getUserProfile() ?: return
        if (loggedInUserProfile.setupStatus == ProfileSetupStatus.COMPLETE) {
            Logger2.debug("checkAndUpdateLoggedInUserSetupStatus(): Profile completed previously")
            return
        }

        // Both list fetches run in the caller's coroutine context; no switch to Dispatchers.IO is
        // made here.
        val imageListResult = mediaRepository.getProfileImageList(loggedInUserProfile.uuid, true)
        if (imageListResult is Failure) return
        // A result that is neither Success nor Failure counts as zero images; the question count
        // below follows the same rule.
        val imageCount = if (imageListResult is Success<*>) {
            (imageListResult.data as UserProfileImageList).getImageUUIDs().size
        } else {
            0
        }

        val questionListResult = mediaRepository.getProfileQuestionList(loggedInUserProfile.uuid, true)
        if (questionListResult is Failure) return
        val questionCount = if (questionListResult is Success<*>) {
            (questionListResult.data as UserProfileQuestionList).toAudioRecordingMetaDataList().size
        } else {
            0
        }

        // The stages are checked in order. Exactly 6 images, 3 completed answers and 3 recorded
        // questions give COMPLETE. 6 images and 3 answers with any other question count give
        // QUESTION_SELECTION. 6 images and a nonzero answer count other than 3 give
        // PROMPT_SELECTION. 6 images and no answers give IMAGES_SELECTED. Any other nonzero image
        // count gives IMAGE_SELECTION, and zero gives NOT_STARTED. Example: 6 images, 2 answers
        // and 0 recordings give PROMPT_SELECTION.
        val expectedStatus: ProfileSetupStatus
        if (imageCount == 6) {
            LogUtils.debug("LoggedInUserViewModel", "checkAndUpdateLoggedInUserSetupStatus(): All photos selected")
            if (loggedInUserProfile.countCompletedAnswers() == 3) {
                LogUtils.debug("LoggedInUserViewModel", "checkAndUpdateLoggedInUserSetupStatus(): All prompts selected")
                if (questionCount == 3) {
                    LogUtils.debug("LoggedInUserViewModel", "checkAndUpdateLoggedInUserSetupStatus(): Profile complete")
                    expectedStatus = ProfileSetupStatus.COMPLETE
                } else {
                    LogUtils.debug(
                        "LoggedInUserViewModel",
                        "checkAndUpdateLoggedInUserSetupStatus(): Incomplete - stage questionSelection"
                    )
                    expectedStatus = ProfileSetupStatus.QUESTION_SELECTION
                }
            } else if (loggedInUserProfile.countCompletedAnswers() > 0) {
                LogUtils.debug(
                    "LoggedInUserViewModel",
                    "checkAndUpdateLoggedInUserSetupStatus(): Incomplete - stage promptSelection"
                )
                expectedStatus = ProfileSetupStatus.PROMPT_SELECTION
            } else {
                LogUtils.debug(
                    "LoggedInUserViewModel",
                    "checkAndUpdateLoggedInUserSetupStatus(): Incomplete - stage imagesSelected"
                )
                expectedStatus = ProfileSetupStatus.IMAGES_SELECTED
            }
        } else if (imageCount > 0) {
            Logger2.debug("checkAndUpdateLoggedInUserSetupStatus(): Incomplete - stage imageSelection")
            expectedStatus = ProfileSetupStatus.IMAGE_SELECTION
        } else {
            Logger2.debug("checkAndUpdateLoggedInUserSetupStatus(): Incomplete - stage notStarted")
            expectedStatus = ProfileSetupStatus.NOT_STARTED
        }

        if (loggedInUserProfile.setupStatus != expectedStatus) {
            LogUtils.debug(
                "LoggedInUserViewModel",
                "updateProfileSetupStatus(): from: " + loggedInUserProfile.setupStatus + " to: " + expectedStatus
            )
            val currentStatus = loggedInUserProfile.setupStatus
            if (currentStatus == ProfileSetupStatus.COMPLETE) {
                LogUtils.debug("LoggedInUserViewModel", "updateProfileSetupStatus(): Profile previously completed")
            } else if (currentStatus == expectedStatus) {
                LogUtils.debug("LoggedInUserViewModel", "updateProfileSetupStatus(): No status update needed")
            } else {
                // Launched on viewModelScope and not awaited, so this function returns before the
                // status update and its onStatusUpdated callback have run.
                viewModelScope.launch {
                    updateProfileSetupStatus(loggedInUserProfile, expectedStatus, this@LoggedInUserViewModel, onStatusUpdated)
                }
            }
        }
    }

    fun setLastOperationResult(options: MultiOptions?) {
        this.lastOperationResult.value = options
    }

    /**
     * Forwards to the three-argument overload with the arguments reordered and this view model
     * passed in.
     */
    fun updateReferralStatus(
        loggedInUserProfile: UserProfile,
        referralStatus: ReferralStatus,
    ) {
        Logger2.debug("updateReferralStatus()")
        updateReferralStatus(referralStatus, loggedInUserProfile, this)
    }

    fun setUserProfile(userProfile: UserProfile?) {
        this.loggedInUserProfile.value = userProfile
    }

    fun setReferralCodeRequestState(requestState: LookupStatus) {
        this.referralCodeRequestState.value = requestState
    }

    /**
     * Saves the base profile fields through userProfileUpdate on Dispatchers.IO. It follows the
     * same cycle as updatePreferences (store the profile, then SUCCESSFUL or FAILED, then reset
     * after 300 ms) but posts no event.
     */
    fun updateBaseProfile(updatedProfile: UserProfile) {
        viewModelScope.launch {
            val model = this@LoggedInUserViewModel
            setProfileUpdateState(model, SyncStatus.IN_PROGRESS)
            val result = withContext(
                Dispatchers.IO,
                { userProfileUpdate(model.userRepository, updatedProfile) }
            )
            if (result is Success<*>) {
                model.setUserProfile(result.data as UserProfile)
                model.profileUpdateState.value = SyncStatus.SUCCESSFUL
            } else {
                setProfileUpdateState(model, SyncStatus.FAILED)
            }
            delay(300L)
            setProfileUpdateState(model, SyncStatus.NOT_STARTED)
        }
    }

    /**
     * Runs UpdateEmailContinuation in viewModelScope; nothing here awaits or inspects its outcome.
     */
    fun updateEmail(email: String, updateTime: LocalDateTime?) {
        viewModelScope.launch { UpdateEmailContinuation(this@LoggedInUserViewModel, email, updateTime).run() }
    }

    /**
     * Suspends the caller until UpdateProfileAnswersContinuation finishes and returns whatever its
     * run() returns. Unlike most updates here, it launches no coroutine of its own.
     */
    suspend fun updateProfileAnswers(updatedProfile: UserProfile) =
        UpdateProfileAnswersContinuation(this, updatedProfile).run()

    /**
     * The enabled flag only decides whether ProfileVisibilityUpdatedEvent is posted after a
     * successful save. The extended profile and the visibility are saved either way.
     */
    fun updateProfileSettings(loggedInUserProfile: UserProfile, enabled: Boolean) {
        updateExtendedProfileAndVisibility(loggedInUserProfile, enabled)
    }

    /**
     * Stores a setup result and a visibility together; either may be null.
     */
    fun updateVisibility(options: Options?, visibility: Visibility?) {
        this.lastSetupResult.value = options
        this.visibility.value = visibility
    }

    fun getIsRefreshing(): Boolean = isRefreshing.value

    /**
     * Reads the snapshot state directly, so a call made during composition also subscribes that
     * composition to profile changes.
     */
    fun getUserProfile(): UserProfile? = loggedInUserProfile.value

    fun getReferralStatus(): ReferralStatus? = loadedReferralStatus.value

    fun getReferralLoadState(): LoadState2 = referralStatusLoadState.value

    fun getProfileUpdateStatus(): SyncStatus = profileUpdateState.value

    fun setAuthState(state: LoadState) {
        authState.value = state
    }


    /**
     * Starts as null and is set to true or false only by a check or by setAuthenticated. The
     * setter is private and carries the JVM name setIsAuthenticated.
     */
    var isAuthenticated by mutableStateOf<Boolean?>(null)
        @JvmName("setIsAuthenticated") private set

    /**
     * Checks a provider session before loading the profile. FACEBOOK needs a non-empty user id and
     * a valid access token. Every other provider needs a FirebaseAuth current user whose tenantId
     * is non-empty and equals loggedInUserUUID. If the check fails, isAuthenticated becomes false.
     * If it passes and a profile is in place after getOrCreateProfile, isAuthenticated becomes
     * true and the provider token is refreshed a few seconds later. If no profile is in place,
     * isAuthenticated stays unchanged.
     */
    fun checkAuthentication(
        identityProvider: OAuthIdentityProvider,
        loggedInUserViewModel: LoggedInUserViewModel,
        loggedInUserUUID: String,
    ) {
        if (identityProvider == OAuthIdentityProvider.FACEBOOK) {
            // Check Facebook Authentication
            viewModelScope.launch {
                if (loggedInUserUUID.isEmpty()) {
                    Timber.i("checkAuthentication(): Facebook User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                } else if (loggedInUserViewModel.facebookRepository.isAccessTokenValid()) {
                    Timber.d("checkAuthentication(): Facebook Access Token is still valid")
                    // Launched in viewModelScope rather than as a child of the outer coroutine, so
                    // it runs as its own job.
                    loggedInUserViewModel.viewModelScope.launch {
                        Timber.i("checkAuthentication(): Facebook getOrCreateProfile()")
                        getOrCreateProfile(
                            identityProvider,
                            loggedInUserViewModel,
                            loggedInUserUUID
                        )
                        // getOrCreateProfile does not store a loaded profile itself. It launches
                        // the job that handles the result and then waits 300 ms, so this reads
                        // whatever that job has stored by then. A null profile skips both the flag
                        // and the token refresh.
                        if (loggedInUserViewModel.getUserProfile() == null) {
                            return@launch
                        } else {
                            Timber.i("checkAuthentication(): Facebook User is authenticated")
                            loggedInUserViewModel.isAuthenticated = true
                        }

                        delay(3000)

                        Timber.d("checkAuthentication(): Triggering refresh to keep Facebook Access Token valid")
                        loggedInUserViewModel.facebookRepository.refreshAccessToken()
                    }
                } else {
                    Timber.i("checkAuthentication(): Facebook User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                }
            }
        } else {
            // Check Firebase Authentication
            viewModelScope.launch {
                // FirebaseAuth must use the same tenant ID as the user logging in.
                val firebaseUserTenantID: String? =
                    loggedInUserViewModel.firebaseRepository.auth.currentUser?.tenantId
                // With no current user the tenantId is null and fails this check too. A tenantId
                // that differs from the stored id also counts as not authenticated.
                if (firebaseUserTenantID.isNullOrEmpty() || firebaseUserTenantID != loggedInUserUUID) {
                    Timber.i("checkAuthentication(): Firebase User is not authenticated")
                    loggedInUserViewModel.isAuthenticated = false
                    return@launch
                } else {
                    LogUtils.debug(TAG, "checkAuthentication(): Firebase Auth User is still valid")

                    LogUtils.info(TAG, "checkAuthentication(): Firebase getOrCreateProfile()")
                    getOrCreateProfile(
                        identityProvider,
                        loggedInUserViewModel,
                        loggedInUserUUID
                    )
                    if (loggedInUserViewModel.getUserProfile() == null) {
                        return@launch
                    } else {
                        Timber.i("checkAuthentication(): Firebase User is authenticated")
                        loggedInUserViewModel.isAuthenticated = true
                    }

                    // If the token refresh reports failure 5 seconds later, logout ends the whole
                    // session, which also sets isAuthenticated back to false.
                    delay(5000)
                    Timber.d("checkAuthentication() Triggering refresh to keep Firebase Auth Token valid")
                    if (!loggedInUserViewModel.firebaseRepository.refreshAuthToken()) {
                        Timber.tag(TAG).e("checkAuthentication() Firebase Auth session is invalid. Logging out user.")
                        loggedInUserViewModel.logout()
                    }
                }
            }
        }
    }

    /**
     * Saves the extended profile, then the visibility, storing the profile each call returns. The
     * visibility call runs only after the first call succeeds, and it receives the original
     * profile argument, not the first call's result. SUCCESSFUL needs both calls to succeed, and
     * only then is ProfileVisibilityUpdatedEvent posted, when notifyVisibilityChanged is true.
     */
    fun updateExtendedProfileAndVisibility(profile: UserProfile, notifyVisibilityChanged: Boolean) {
        viewModelScope.launch {
            profileUpdateState.value = SyncStatus.IN_PROGRESS
            // Called directly in viewModelScope, without the withContext(Dispatchers.IO) switch
            // the other updates use.
            val extendedProfileResult = userRepository.updateExtendedProfile(profile)
            if (extendedProfileResult is Success) {
                setUserProfile(extendedProfileResult.data)
                val visibilityResult = userRepository.updateProfileVisibility(profile)
                if (visibilityResult is Success) {
                    setUserProfile(visibilityResult.data)
                    profileUpdateState.value = SyncStatus.SUCCESSFUL
                    if (notifyVisibilityChanged) {
                        EventBus.getDefault().post(ProfileVisibilityUpdatedEvent())
                    }
                } else {
                    profileUpdateState.value = SyncStatus.FAILED
                }
            } else {
                profileUpdateState.value = SyncStatus.FAILED
            }

            // Keep the final status visible briefly before resetting it
            delay(300)
            profileUpdateState.value = SyncStatus.NOT_STARTED
        }
    }

    /**
     * Updates the referral status for the user.
     *
     * It calls the payment repository to update the referral status.
     **/
    fun updateReferralStatus(
        referralStatus: ReferralStatus,
        profile: UserProfile,
        loggedInUserViewModel: LoggedInUserViewModel,
    ) {
        viewModelScope.launch {
            // Writes the profile's first name into the caller's ReferralStatus object before
            // sending it, so the caller's instance is changed as well.
            referralStatus.referredFirstName = profile.firstName
            // The repository comes from the passed view model, not from this. The result is not
            // read, and no state here changes whatever the outcome.
            UpdateReferralStatusContinuation(loggedInUserViewModel.paymentRepository, profile.uuid, referralStatus)()
        }
    }

    companion object {
        private const val TAG = "LoggedInUserViewModel"
        /**
         * Copies the three question slots of a question list into a template field by field, each
         * slot as UUID, volume samples and playback speed, keeping their order.
         */
        @JvmStatic
        fun toQuestionListTemplate(
            model: LoggedInUserViewModel,
            questionList: UserProfileQuestionList,
        ): UserProfileQuestionListTemplate {
            return UserProfileQuestionListTemplate(
                questionList.profileUUID,
                questionList.question1UUID,
                questionList.question1VolumeSamples,
                questionList.question1PlaybackSpeed,
                questionList.question2UUID,
                questionList.question2VolumeSamples,
                questionList.question2PlaybackSpeed,
                questionList.question3UUID,
                questionList.question3VolumeSamples,
                questionList.question3PlaybackSpeed
            )
        }

        /**
         * Maps slot index 0 to 5 onto image1UUID to image6UUID, the same mapping
         * updateProfileImage uses. Any other index gives null, as does an empty slot.
         */
        @JvmStatic
        fun getPhotoUuid(model: LoggedInUserViewModel, photoList: UserProfileImageListTemplate, index: Int): String? {
            return when (index) {
                0 -> photoList.image1UUID
                1 -> photoList.image2UUID
                2 -> photoList.image3UUID
                3 -> photoList.image4UUID
                4 -> photoList.image5UUID
                5 -> photoList.image6UUID
                else -> null
            }
        }

        /**
         * Builds the recording data for question slot 0, 1 or 2 (question1 to question3). It
         * returns null for any other index, or when the slot's UUID, volume samples or playback
         * speed is missing, so callers get all three parts or nothing. The playback speed value is
         * passed as the duration.
         */
        @JvmStatic
        fun getAudioRecordingMetaData(
            model: LoggedInUserViewModel,
            questionList: UserProfileQuestionListTemplate,
            index: Int,
        ): AudioRecordingMetaData? {
            val audioFileKey: String?
            val recording: List<Float>?
            val duration: Double?

            when (index) {
                0 -> {
                    audioFileKey = questionList.question1UUID
                    recording = questionList.question1VolumeSamples
                    duration = questionList.question1PlaybackSpeed
                }
                1 -> {
                    audioFileKey = questionList.question2UUID
                    recording = questionList.question2VolumeSamples
                    duration = questionList.question2PlaybackSpeed
                }
                2 -> {
                    audioFileKey = questionList.question3UUID
                    recording = questionList.question3VolumeSamples
                    duration = questionList.question3PlaybackSpeed
                }
                else -> {
                    audioFileKey = null
                    recording = null
                    duration = null
                }
            }

            if (audioFileKey == null || recording == null || duration == null) return null

            return AudioRecordingMetaData(audioFileKey, recording, duration)
        }

        /**
         * Loads the profile for a provider user, creating the records that are missing. If the
         * profile is found, it goes to GetOrCreateProfileBannedCheck. If the profile is missing
         * but the identity exists, a banned identity is logged out; otherwise the provider and
         * sign-in time are saved on the identity and the profile is reloaded, then handed off or
         * created. If the identity is missing too, an identity and then a profile are created.
         * Each Failure sets LOAD_FAILED and logs out, and authState returns to NOT_STARTED 300 ms
         * after the path ends.
         */
        @JvmStatic
        suspend fun getOrCreateProfile(
            provider: OAuthIdentityProvider,
            model: LoggedInUserViewModel,
            providerUserId: String,
        ) {
            model.setAuthState(LoadState.LOADING)
            val profileResult = model.userRepository.getProfile(provider, providerUserId, true)
            if (profileResult is Success<*>) {
                Logger2.debug("getOrCreateProfile(): Retrieved loggedInUserProfile")
                // MainScope() makes a scope that is not tied to viewModelScope, so this job is not
                // cancelled when the view model is cleared. Each outcome hands off to its own job
                // type.
                MainScope().launch(block = GetOrCreateProfileBannedCheck(model, profileResult, null) as suspend CoroutineScope.() -> Unit)
            } else if (profileResult is Failure) {
                if (profileResult.error is NotFoundException) {
                    Logger2.info("getOrCreateProfile() Profile not found. Checking for identity record.")
                    val identityResult = withContext(
                        Dispatchers.IO,
                        { model.userRepository.getIdentityForProvider(provider, providerUserId) }
                    )
                    if (identityResult is Success<*>) {
                        LogUtils.debug("LoggedInUserViewModel", "getOrCreateProfile(): Retrieved userIdentity")
                        val identity = identityResult.data as UserIdentity
                        // isBanned is set before logout, and logout does not reset it, so the flag
                        // is still true after the session is gone.
                        if (identity.banned == NoYes.YES) {
                            LogUtils.debug("LoggedInUserViewModel", "getOrCreateProfile(): User is banned. Logging out.")
                            model.isBanned.value = true
                            model.logout()
                        } else {
                            // The fetched identity is changed in place and sent back. The provider
                            // is also copied into the identity template below.
                            identity.provider = provider
                            // LocalDateTime.now() takes the time in the device's default time
                            // zone.
                            identity.lastSignInDate = LocalDateTime.now()
                            val updateResult = model.userRepository.updateIdentity(identity)
                            if (updateResult is Success<*>) {
                                Logger2.debug("getOrCreateProfile(): Updated identity lastSignInDate successfully.")
                                // The profile is fetched again after the identity update. A
                                // NotFoundException here means the identity exists without a
                                // profile, so one is created for it.
                                val reloadedProfileResult =
                                    model.userRepository.getProfile(provider, providerUserId, true)
                                if (reloadedProfileResult is Success<*>) {
                                    MainScope().launch(
                                        block = GetOrCreateProfileLoadedLog(model, reloadedProfileResult, null) as suspend CoroutineScope.() -> Unit
                                    )
                                } else if (reloadedProfileResult is Failure) {
                                    if (reloadedProfileResult.error is NotFoundException) {
                                        Logger2.info(
                                            "getOrCreateProfile() Profile record not found. Creating new profile for user."
                                        )
                                        // Only these providers have a Facebook profile to read.
                                        // Other providers skip the Facebook fetch and use the
                                        // defaults below.
                                        val facebookProfile: FacebookProfile? =
                                            if (provider == OAuthIdentityProvider.FACEBOOK || provider == OAuthIdentityProvider.FACEBOOK_LIMITED) {
                                                FacebookRepository.getFacebookUserProfile2()
                                            } else {
                                                null
                                            }
                                        if (facebookProfile == null) {
                                            Logger2.tag("LoggedInUserViewModel")
                                            Logger2.warn(
                                                "getOrCreateProfile() No Facebook user profile available. User information will be defaulted."
                                            )
                                        }
                                        // Without a Facebook profile, the new record gets the name
                                        // "My Name" and no email. The birth date is 27 years
                                        // before now for every provider.
                                        val name = facebookProfile?.firstName ?: "My Name"
                                        val birthDate = LocalDateTime.now().minusYears(27L)
                                        val identities = listOf(
                                            UserIdentityTemplate(
                                                identity.provider,
                                                identity.providerUserId,
                                                facebookProfile?.email
                                            )
                                        )
                                        val template = UserProfileTemplate(name, birthDate, identities)
                                        val createResult = withContext(
                                            Dispatchers.IO,
                                            { CreateProfileJob(model.userRepository, provider, providerUserId, template).execute() }
                                        )
                                        if (createResult is Success<*>) {
                                            MainScope().launch(
                                                block = GetOrCreateProfileCreatedLog(model, createResult, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        } else if (createResult is Failure) {
                                            Logger2.tag("LoggedInUserViewModel")
                                            Logger2.error(
                                                "getOrCreateProfile() Failed to create new profile record. Logging out user."
                                            )
                                            model.setAuthState(LoadState.LOAD_FAILED)
                                            model.logout()
                                        }
                                    } else {
                                        Logger2.tag("LoggedInUserViewModel")
                                        Logger2.error("getOrCreateProfile() Profile load failed. Logging out user")
                                        model.setAuthState(LoadState.LOAD_FAILED)
                                        model.logout()
                                    }
                                }
                            } else if (updateResult is Failure) {
                                Logger2.tag("LoggedInUserViewModel")
                                Logger2.error(
                                    "getOrCreateProfile() Failed to update identity lastSignInDate. Logging out user"
                                )
                                model.setAuthState(LoadState.LOAD_FAILED)
                                model.logout()
                            }
                        }
                    } else if (identityResult is Failure) {
                        if (identityResult.error is NotFoundException) {
                            Logger2.info(
                                "getOrCreateProfile() Identity record not found. Creating new identity for user."
                            )
                            // Only these providers have a Facebook profile to read.
                            val facebookProfile: FacebookProfile? =
                                if (provider == OAuthIdentityProvider.FACEBOOK || provider == OAuthIdentityProvider.FACEBOOK_LIMITED) {
                                    FacebookRepository.getFacebookUserProfile2()
                                } else {
                                    null
                                }
                            if (facebookProfile == null) {
                                Logger2.tag("LoggedInUserViewModel")
                                Logger2.warn(
                                    "getOrCreateProfile() No Facebook user profile available. User information will be defaulted."
                                )
                            }
                            // Provider and provider user id come from the arguments here, whereas
                            // the earlier branch took them from the updated identity.
                            val identityTemplate = UserIdentityTemplate(provider, providerUserId, facebookProfile?.email)
                            val createIdentityResult = withContext(
                                Dispatchers.IO,
                                { model.userRepository.createIdentity(identityTemplate) }
                            )
                            if (createIdentityResult is Success<*>) {
                                Logger2.info(
                                    "getOrCreateProfile() Identity record created. Creating new profile for user."
                                )
                                val name = facebookProfile?.firstName ?: "My Name"
                                val birthDate = LocalDateTime.now().minusYears(27L)
                                // The identity template sent to createIdentity is reused as
                                // the profile's only identity.
                                val template = UserProfileTemplate(name, birthDate, listOf(identityTemplate))
                                val createProfileResult = withContext(
                                    Dispatchers.IO,
                                    { CreateProfileJob(model.userRepository, provider, providerUserId, template).execute() }
                                )
                                if (createProfileResult is Success<*>) {
                                    // Each case has its own handoff job: a profile created for an
                                    // existing identity goes to GetOrCreateProfileCreatedLog, and
                                    // one created together with a new identity goes to
                                    // GetOrCreateProfileCreatedAck.
                                    MainScope().launch(
                                        block = GetOrCreateProfileCreatedAck(model, createProfileResult, null) as suspend CoroutineScope.() -> Unit
                                    )
                                } else if (createProfileResult is Failure) {
                                    Logger2.tag("LoggedInUserViewModel")
                                    Logger2.error(
                                        "getOrCreateProfile() Failed to create new profile record. Logging out user."
                                    )
                                    model.setAuthState(LoadState.LOAD_FAILED)
                                    model.logout()
                                }
                            } else if (createIdentityResult is Failure) {
                                Logger2.tag("LoggedInUserViewModel")
                                Logger2.error(
                                    "getOrCreateProfile() Failed to create new identity record. Logging out user."
                                )
                                model.setAuthState(LoadState.LOAD_FAILED)
                                model.logout()
                            }
                        } else {
                            Logger2.tag("LoggedInUserViewModel")
                            Logger2.error("getOrCreateProfile() Identity load failed. Logging out user")
                            model.setAuthState(LoadState.LOAD_FAILED)
                            model.logout()
                        }
                    }
                } else {
                    Logger2.tag("LoggedInUserViewModel")
                    Logger2.error("getOrCreateProfile() Load failed. Logging out user")
                    model.setAuthState(LoadState.LOAD_FAILED)
                    model.logout()
                }
            }
            // This runs after every path, logout paths included. The launched handoff jobs are not
            // awaited before it.
            delay(300L)
            model.setAuthState(LoadState.NOT_STARTED)
        }

        /**
         * Writes status into the profileUpdateState of the view model passed as the first
         * argument.
         */
        @JvmStatic
        fun setProfileUpdateState(profileUpdateState: LoggedInUserViewModel, status: SyncStatus) {
            profileUpdateState.profileUpdateState.value = status
        }

        /**
         * Index 1 to 5 selects photoUploadState1 to photoUploadState5; 0 and every other value,
         * negatives included, go to defaultPhotoUploadState. With updateProfileImage's slots, slot
         * 0 (image1UUID) uses the default state and slot 5 (image6UUID) uses photoUploadState5.
         */
        @JvmStatic
        fun setPhotoUploadState(
            profileUpdateState: LoggedInUserViewModel,
            index: Int,
            status: SyncStatus,
        ) {
            when (index) {
                1 -> profileUpdateState.photoUploadState1.value = status
                2 -> profileUpdateState.photoUploadState2.value = status
                3 -> profileUpdateState.photoUploadState3.value = status
                4 -> profileUpdateState.photoUploadState4.value = status
                5 -> profileUpdateState.photoUploadState5.value = status
                else -> profileUpdateState.defaultPhotoUploadState.value = status
            }
        }
    }
}
