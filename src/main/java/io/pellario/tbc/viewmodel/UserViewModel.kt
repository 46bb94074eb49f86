/*
 * Holds Compose-observable state for two public profiles at once: the one on screen and a "next"
 * one fetched alongside it, each with six photo slots and three audio answer slots. loadProfile
 * and loadNextProfile each launch a coroutine in viewModelScope that fetches the profile, then its
 * image list, then its question list, handing each list to a processor in app.coroutines on the IO
 * dispatcher. updateImage, updateQuestion and their next-profile twins fill single slots and then
 * ask checkIfLoadComplete or checkIfNextProfileLoadComplete whether the filled counts match the
 * expected counts, which moves the load state to LOADED. Late responses are dropped by comparing a
 * captured UUID with the current profileUuid or nextProfileUuid, and resetViewModel cancels every
 * running child coroutine and clears both sets of state.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.NotFoundException
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.InstagramMediaItem
import io.pellario.tbc.model.InstagramMediaType
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.UserProfileQuestionList
import io.pellario.tbc.model.UserPublicProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.models.Failure
import app.models.NetworkAudioFile
import app.models.NetworkImage
import app.models.Success
import app.repository.MediaRepository
import app.repository.UserRepository
import app.repository.ProfileQuestionContinuation
import app.repository.createProfileImageListCoroutine
import app.repository.createProfileQuestionListCoroutine
import app.repository.getPublicProfile
import app.repository.instagramMediaListFetch
import app.repository.profileImageUrlFetch
import app.coroutines.ProcessProfileImageListCoroutine
import app.coroutines.processNextProfileQuestionListUpdate
import app.coroutines.processProfileImageListUpdate
import app.coroutines.processProfileQuestionListUpdate
import retrofit2.HttpException
import app.coroutines.LoadState
import app.utils.LogUtils
import kotlin.time.Duration.Companion.seconds

/**
 * Public profiles come from userRepository, and image lists, question lists, image URLs and
 * Instagram media come from mediaRepository; every MutableState field below is meant to be read by
 * Compose, so writes trigger recomposition.
 */
class UserViewModel(private val mediaRepository: MediaRepository, val userRepository: UserRepository) : ViewModel() {
    /**
     * UUID of the profile currently being loaded or shown; set by loadProfile, cleared by
     * resetViewModel, and compared with UUIDs captured in coroutines so that responses for a
     * profile that is no longer current are ignored.
     */
    var profileUuid: String? = null
    val profile: MutableState<UserPublicProfile?> = mutableStateOf(null)
    /**
     * True when the loaded profile is the signed-in user's own, taken from loadProfile's
     * refreshOnly flag; it is passed to the repository fetches, enables creating a missing image
     * or question list, and skips the profile match in checkIfLoadComplete.
     */
    private val loggedInUser: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Moves NOT_STARTED → LOADING → LOADED or LOAD_FAILED; private, so callers read it through
     * getLoadState and write it through setLoadState.
     */
    private val loadState: MutableState<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    /**
     * Expected number of photos, compared with countPhotosLoaded; this class only resets it to
     * null, and while it is null the comparison with an Int never matches, so LOADED is never
     * reached.
     */
    val photosLoaded: MutableState<Int?> = mutableStateOf(null)
    val profileImages: MutableState<UserProfileImageList?> = mutableStateOf(null)
    /**
     * Six photo slots addressed by index 0 to 5 in updateImage; a slot counts as loaded only when
     * its S3 URL is non-empty.
     */
    val photoUrl0: MutableState<NetworkImage?> = mutableStateOf(null)
    val photoUrl1: MutableState<NetworkImage?> = mutableStateOf(null)
    val photoUrl2: MutableState<NetworkImage?> = mutableStateOf(null)
    val photoUrl3: MutableState<NetworkImage?> = mutableStateOf(null)
    val photoUrl4: MutableState<NetworkImage?> = mutableStateOf(null)
    val photoUrl5: MutableState<NetworkImage?> = mutableStateOf(null)
    /**
     * Expected number of answer files, compared with countQuestionFiles in the same way as
     * photosLoaded.
     */
    val questionsLoaded: MutableState<Int?> = mutableStateOf(null)
    val questionUrl0: MutableState<UserProfileQuestionList?> = mutableStateOf(null)
    /**
     * Three audio answer slots addressed by index 0 to 2 in updateQuestion; a slot counts only
     * when its file exists on disk.
     */
    val questionFile0: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val questionFile1: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val questionFile2: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    /**
     * Instagram items without videos, filled by loadInstagramRecentMediaList; null before the
     * first successful fetch and after a reset.
     */
    val recentMediaList: MutableState<List<InstagramMediaItem>?> = mutableStateOf(null)

    /**
     * Same role as profileUuid for the prefetched next profile, which has its own load state so
     * its failures don't affect the current profile.
     */
    var nextProfileUuid: String? = null
    val nextProfile: MutableState<UserPublicProfile?> = mutableStateOf(null)
    /**
     * Private and written through setNextLoadState; this class has no getter for it.
     */
    private val nextLoadState: MutableState<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    /**
     * Expected photo count for the next profile, compared with countNextPhotosLoaded.
     */
    val nextPhotosLoaded: MutableState<Int?> = mutableStateOf(null)
    val nextProfileImages: MutableState<UserProfileImageList?> = mutableStateOf(null)
    val nextPhotoUrl0: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextPhotoUrl1: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextPhotoUrl2: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextPhotoUrl3: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextPhotoUrl4: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextPhotoUrl5: MutableState<NetworkImage?> = mutableStateOf(null)
    val nextQuestionsLoaded: MutableState<Int?> = mutableStateOf(null)
    val nextQuestions: MutableState<UserProfileQuestionList?> = mutableStateOf(null)
    val nextQuestionFile0: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val nextQuestionFile1: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val nextQuestionFile2: MutableState<NetworkAudioFile?> = mutableStateOf(null)

    fun getQuestionFile0(): NetworkAudioFile? {
        return questionFile0.value
    }

    /**
     * Starts loading a profile by UUID. refreshOnly marks it as the signed-in user's own profile
     * and softens a failed profile fetch; delayBeforeLoad waits one second before the first
     * request. Returns at once, and the work runs in a viewModelScope coroutine: profile, then
     * images, then questions.
     */
    fun loadProfile(profileUUID: String, refreshOnly: Boolean = false, delayBeforeLoad: Boolean = false) {
        Logger.info("loadProfile(%s)", profileUUID)

        // Reset profile only on new profile
        val isNewProfile = profileUuid != profileUUID
        if (isNewProfile) {
            resetViewModel()
        }

        profileUuid = profileUUID
        // The refresh flag also serves as the own-profile flag for every later fetch and
        // completion check.
        loggedInUser.value = refreshOnly
        // LOADING is set before the coroutine is launched, so observers see it even during the
        // optional delay.
        setLoadState(LoadState.LOADING)
        viewModelScope.launch {
            if (delayBeforeLoad) {
                delay(1.seconds)
            }

            // Fetch user
            val profileResult = userRepository.getPublicProfile(profileUUID)
            if (profileResult is Success) {
                Logger.info("loadProfile($profileUUID, $refreshOnly): Refreshed profile (${loggedInUser.value}) successfully")
                profile.value = profileResult.data

                // If the profile UUID has changed by the time we re-enter the coroutine, ignore this network response
                if (profileUUID != profileUuid)
                    return@launch
            } else {
                // When refreshOnly is true only a warning is logged; the else path also logs the
                // error, and the code is the HTTP status for an HttpException or null for any
                // other error.
                if (refreshOnly) {
                    Logger.tag("UserViewModel").warn("loadProfile($profileUUID, $refreshOnly): Failed to refresh profile")
                    setLoadState(LoadState.LOAD_FAILED)
                } else {
                    if (profileResult is Failure) {
                        val error = profileResult.error
                        Logger.tag("UserViewModel").error(
                            error,
                            "loadProfile($profileUUID, $refreshOnly): Failed to get profile with code=${(error as? HttpException)?.code()}.",
                        )
                    }

                    Logger.tag("UserViewModel").warn("loadProfile($profileUUID, $refreshOnly): Attempt failed")
                    setLoadState(LoadState.LOAD_FAILED)
                }
                // After a failed profile fetch, images and questions are not requested and
                // existing slots keep their values.
                return@launch
            }

            // Refresh profile images
            loadProfileImages()

            // If the profile UUID has changed by the time we re-enter the coroutine, ignore this network response
            if (profileUUID != profileUuid)
                return@launch

            // Refresh profile questions
            loadProfileQuestions()
        }
    }

    /**
     * Prefetches another profile into the next* fields. Unlike loadProfile it has no delay or
     * refresh mode, and its image and question fetches always pass false as the own-profile flag.
     */
    fun loadNextProfile(nextProfileUUID: String) {
        Logger.info("loadNextProfile($nextProfileUUID)")

        // Reset profile only on new profile
        val isNewProfile = nextProfileUuid != nextProfileUUID
        if (isNewProfile) {
            resetNextProfile()
        }

        nextProfileUuid = nextProfileUUID
        setNextLoadState(LoadState.LOADING)
        viewModelScope.launch {
            // Fetch user
            val profileResult = userRepository.getPublicProfile(nextProfileUUID)
            if (profileResult is Success) {
                Logger.info("loadNextProfile($nextProfileUUID): Refreshed next profile (${loggedInUser.value}) successfully")

                // If the profile UUID has changed by the time we re-enter the coroutine, ignore this network response
                if (nextProfileUUID != nextProfileUuid)
                    return@launch
                nextProfile.value = profileResult.data
            } else {
                if (profileResult is Failure) {
                    val error = profileResult.error
                    Logger.tag("UserViewModel").error(
                        error,
                        "loadNextProfile($nextProfileUUID): Failed to get profile with code=${(error as? HttpException)?.code()}.",
                    )
                }

                Logger.tag("UserViewModel").warn("loadNextProfile($nextProfileUUID): Attempt failed")
                // Any failed profile fetch, including a non-Failure result, marks the next load
                // failed and stops before images and questions.
                setNextLoadState(LoadState.LOAD_FAILED)
                return@launch
            }

            // Refresh profile images
            loadNextProfileImages()

            // If the profile UUID has changed by the time we re-enter the coroutine, ignore this network response
            if (nextProfileUUID != nextProfileUuid)
                return@launch

            // Refresh profile questions
            loadNextProfileQuestions()
        }
    }

    /**
     * Fetches the current profile's image list and processes it. If the list is missing and the
     * profile is the user's own, it creates one and processes that; every other failure sets
     * LOAD_FAILED. It never sets LOADED itself; completion comes from checkIfLoadComplete.
     */
    suspend fun loadProfileImages() {
        // Captures the UUID once so that every log line and request in this call refers to the
        // same profile even if profileUuid changes while suspended; a null UUID means nothing is
        // loading and the call is a no-op.
        val loadingProfileUuid = profileUuid ?: return
        Logger.info("loadProfileImages(%s)", loadingProfileUuid)

        // Load profile image list from backend
        when (val profileImageListResult = mediaRepository.getProfileImageList(loadingProfileUuid, loggedInUser.value)) {
            is Success -> {
                Logger.info(
                    "loadProfileImages(%s, %s): Loaded profileImageList successfully",
                    loadingProfileUuid,
                    loggedInUser.value,
                )

                // Process image list
                withContext(Dispatchers.IO) {
                    processProfileImageListUpdate(this@UserViewModel, profileImageListResult.data)
                }
            }

            is Failure -> {
                val error = profileImageListResult.error
                // NotFoundException separates "this user has no list yet" from network or server
                // errors, and only the former can be recovered by creating a list.
                if (error is NotFoundException) {
                    // Not found
                    if (loggedInUser.value) {
                        Logger.tag("UserViewModel").warn(
                            "loadProfileImages(%s, %s): No profile image list found for loggedInUser. Attempting to create...",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )

                        // Create a new image list
                        val response = createProfileImageListCoroutine(mediaRepository, loadingProfileUuid)
                        if (response !is Success) {
                            // Failed to create profile image list
                            Logger.tag("UserViewModel").warn(
                                "loadProfileImages(%s, %s): Failed to create new profile image list for loggedInUser.",
                                loadingProfileUuid,
                                loggedInUser.value,
                            )
                            setLoadState(LoadState.LOAD_FAILED)
                            return
                        }

                        // Successfully created profile image list
                        Logger.error(
                            "loadProfileImages(%s, %s): Profile image list created successfully for loggedInUser.",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )

                        // Process the created image list
                        withContext(Dispatchers.IO) {
                            processProfileImageListUpdate(this@UserViewModel, response.data)
                        }
                        return
                    } else {
                        // Viewing another user's profile
                        Logger.tag("UserViewModel").warn(
                            "loadProfileImages(%s, %s): Failed to refresh profile images - not found",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )
                        // Another user's missing image list cannot be created from here, so the
                        // whole load is marked failed.
                        setLoadState(LoadState.LOAD_FAILED)
                        return
                    }
                } else {
                    // Error
                    Logger.tag("UserViewModel").warn(
                        "loadProfileImages(%s, %s): Failed to refresh profile images",
                        loadingProfileUuid,
                        loggedInUser.value,
                    )
                    setLoadState(LoadState.LOAD_FAILED)
                    return
                }
            }
        }
    }

    /**
     * Question-list counterpart of loadProfileImages with the same three outcomes: process on
     * success, create and process for the user's own missing list, otherwise LOAD_FAILED.
     */
    suspend fun loadProfileQuestions() {
        // Logged before the null check, so a call with no current profile still leaves a trace
        // with a null UUID.
        LogUtils.debug("UserViewModel", "loadProfileQuestions(%s)", profileUuid)
        val loadingProfileUuid = profileUuid ?: return
        LogUtils.debug("UserViewModel", "loadProfileQuestions(%s)", loadingProfileUuid)

        // Load profile question list from backend
        when (val profileImageListResult =
            mediaRepository.getProfileQuestionList(loadingProfileUuid, loggedInUser.value)) {
            is Success -> {
                // Process question list
                withContext(Dispatchers.IO) {
                    // The processor receives this view model and runs on the IO dispatcher while
                    // the caller waits.
                    processProfileQuestionListUpdate(this@UserViewModel, profileImageListResult.data)
                }
            }

            is Failure -> {
                val error = profileImageListResult.error
                if (error is NotFoundException) {
                    // Not found
                    if (loggedInUser.value) {
                        Logger.tag("UserViewModel").warn(
                            "loadProfileQuestions(%s, %s): No profile question list found for loggedInUser. Attempting to create...",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )

                        // Create a new question list
                        val response = createProfileQuestionListCoroutine(mediaRepository, loadingProfileUuid)
                        if (response !is Success) {
                            // Failed to create profile question list
                            Logger.tag("UserViewModel").warn(
                                "loadProfileQuestions(%s, %s): Failed to create new profile question list for loggedInUser.",
                                loadingProfileUuid,
                                loggedInUser.value,
                            )
                            setLoadState(LoadState.LOAD_FAILED)
                            return
                        }

                        // Successfully created profile question list
                        Logger.error(
                            "loadProfileQuestions(%s, %s): Profile question list created successfully for loggedInUser.",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )

                        // Process the created question list
                        withContext(Dispatchers.IO) {
                            processProfileQuestionListUpdate(this@UserViewModel, response.data)
                        }
                        return
                    } else {
                        // Viewing another user's profile
                        Logger.tag("UserViewModel").warn(
                            "loadProfileQuestions(%s, %s): Failed to refresh profile questions - not found",
                            loadingProfileUuid,
                            loggedInUser.value,
                        )
                        setLoadState(LoadState.LOAD_FAILED)
                        return
                    }
                } else {
                    // Error
                    Logger.tag("UserViewModel").warn(
                        "loadProfileQuestions(%s, %s): Failed to refresh profile questions",
                        loadingProfileUuid,
                        loggedInUser.value,
                    )
                    setLoadState(LoadState.LOAD_FAILED)
                    return
                }
            }
        }
    }

    /**
     * Next-profile image load, always fetched as another user's profile, so a missing list is
     * never created; both failure kinds set the next load state to LOAD_FAILED.
     */
    suspend fun loadNextProfileImages() {
        val loadingProfileUuid = nextProfileUuid ?: return
        Logger.info("loadNextProfileImages(%s)", loadingProfileUuid)

        // Load next profile image list from backend
        when (val profileImageListResult = mediaRepository.getProfileImageList(loadingProfileUuid, false)) {
            is Success -> {
                Logger.info(
                    "loadNextProfileImages(%s, %s): Loaded profileImageList successfully",
                    loadingProfileUuid,
                    false,
                )

                // Process image list
                withContext(Dispatchers.IO) {
                    // Unlike the other list processors, this call receives only the image list,
                    // not this view model.
                    ProcessProfileImageListCoroutine(profileImageListResult.data)
                }
            }

            is Failure -> {
                if (profileImageListResult.error is NotFoundException) {
                    // Not found
                    Logger.tag("UserViewModel").warn(
                        "loadNextProfileImages(%s, %s): Failed to refresh profile images - not found",
                        loadingProfileUuid,
                        false,
                    )
                    setNextLoadState(LoadState.LOAD_FAILED)
                } else {
                    // Error
                    Logger.tag("UserViewModel").warn(
                        "loadNextProfileImages(%s, %s): Failed to refresh profile images",
                        loadingProfileUuid,
                        false,
                    )
                    setNextLoadState(LoadState.LOAD_FAILED)
                }
            }
        }
    }

    /**
     * Next-profile question load with the same rules as loadNextProfileImages: the own-profile
     * flag is always false and every failure sets the next load state to LOAD_FAILED.
     */
    suspend fun loadNextProfileQuestions() {
        LogUtils.debug("UserViewModel", "loadNextProfileQuestions(%s)", nextProfileUuid)
        val loadingProfileUuid = nextProfileUuid ?: return
        LogUtils.debug("UserViewModel", "loadNextProfileQuestions(%s)", loadingProfileUuid)

        // Load next profile question list from backend
        when (val profileQuestionListResult = mediaRepository.getProfileQuestionList(loadingProfileUuid, false)) {
            is Success -> {
                // Process question list
                withContext(Dispatchers.IO) {
                    // The next-profile processor receives this view model and runs on the IO
                    // dispatcher.
                    processNextProfileQuestionListUpdate(this@UserViewModel, profileQuestionListResult.data)
                }
            }

            is Failure -> {
                if (profileQuestionListResult.error is NotFoundException) {
                    // Not found
                    Logger.tag("UserViewModel").warn(
                        "loadNextProfileQuestions(%s, %s): Failed to refresh profile questions - not found",
                        loadingProfileUuid,
                        false,
                    )
                    setNextLoadState(LoadState.LOAD_FAILED)
                } else {
                    // Error
                    Logger.tag("UserViewModel").warn(
                        "loadNextProfileQuestions(%s, %s): Failed to refresh profile questions",
                        loadingProfileUuid,
                        false,
                    )
                    setNextLoadState(LoadState.LOAD_FAILED)
                }
            }
        }
    }

    /**
     * Fetches the S3 URL for one image of the current profile and stores it in slot index. An
     * index outside 0 to 5 stores nothing but still runs the completion check. Returns silently
     * when no profile is loading.
     */
    suspend fun updateImage(index: Int, imageId: String) {
        val loadingProfileUuid = profileUuid ?: return
        // The value returned by profileImageUrlFetch is the block that withContext runs on the IO
        // dispatcher, so the request runs off the caller's thread.
        when (val result = withContext(Dispatchers.IO, profileImageUrlFetch(mediaRepository, loadingProfileUuid, imageId, loggedInUser.value))) {
            is Success -> {
                // A URL counts toward completion only if it is non-empty; with photosLoaded at 3
                // and slots holding "a", "" and "b", countPhotosLoaded is 2 and the load stays in
                // progress.
                val url = NetworkImage(imageId, s3URL = result.data.url)
                when (index) {
                    0 -> photoUrl0.value = url
                    1 -> photoUrl1.value = url
                    2 -> photoUrl2.value = url
                    3 -> photoUrl3.value = url
                    4 -> photoUrl4.value = url
                    5 -> photoUrl5.value = url
                }
                // Every filled slot re-runs the check, so whichever photo or answer arrives last
                // triggers LOADED.
                checkIfLoadComplete(loadingProfileUuid)
            }

            else -> {
                Logger.tag("UserViewModel").warn("updateImage(%s, %s) Failed to get S3 URL", index, imageId)
                // Any result other than Success, for any single image, marks the whole profile
                // load failed.
                setLoadState(LoadState.LOAD_FAILED)
            }
        }
    }

    /**
     * Next-profile counterpart of updateImage: the own-profile flag is always false, it fills the
     * nextPhotoUrl slots, and it reports to the next-profile completion check and load state.
     */
    suspend fun updateNextProfileImage(index: Int, imageId: String) {
        val loadingProfileUuid = nextProfileUuid ?: return
        when (val response = withContext(Dispatchers.IO, profileImageUrlFetch(mediaRepository, loadingProfileUuid, imageId, false))) {
            is Success -> {
                val url = NetworkImage(imageId, s3URL = response.data.url)
                when (index) {
                    0 -> nextPhotoUrl0.value = url
                    1 -> nextPhotoUrl1.value = url
                    2 -> nextPhotoUrl2.value = url
                    3 -> nextPhotoUrl3.value = url
                    4 -> nextPhotoUrl4.value = url
                    5 -> nextPhotoUrl5.value = url
                }
                checkIfNextProfileLoadComplete(loadingProfileUuid)
            }

            else -> {
                Logger.tag("UserViewModel").warn("updateNextProfileImage(%s, %s) Failed to get S3 URL", index, imageId)
                setNextLoadState(LoadState.LOAD_FAILED)
            }
        }
    }

    /**
     * Downloads one recorded answer of the current profile and stores it in slot index 0 to 2;
     * other indexes store nothing. The result's data and the metadata together form the
     * NetworkAudioFile.
     */
    suspend fun updateQuestion(index: Int, recordingMetaData: AudioRecordingMetaData) {
        Logger.info("updateQuestion($index)")

        val loadingProfileUuid = profileUuid ?: return
        // The continuation is constructed and then invoked immediately with (), and that call
        // performs the download.
        when (val result = ProfileQuestionContinuation(mediaRepository, recordingMetaData.uuid, loadingProfileUuid, loggedInUser.value)()) {
            is Success -> {
                val file = NetworkAudioFile(result.data, recordingMetaData)
                when (index) {
                    0 -> questionFile0.value = file
                    1 -> questionFile1.value = file
                    2 -> questionFile2.value = file
                }
                // The answer counts toward completion only if its file exists on disk, as checked
                // by countExistingFiles.
                checkIfLoadComplete(loadingProfileUuid)
            }

            is Failure -> {
                Logger.tag("UserViewModel").error(
                    result.error,
                    "updateQuestion(%s, %s) Failed to download question",
                    index,
                    recordingMetaData.uuid,
                )
                // One failed answer download marks the whole profile load failed, even if every
                // photo loaded.
                setLoadState(LoadState.LOAD_FAILED)
            }
        }
    }

    /**
     * Next-profile counterpart of updateQuestion: it fills the nextQuestionFile slots and reports
     * to the next-profile completion check and load state.
     */
    suspend fun updateNextProfileQuestion(index: Int, recordingMetaData: AudioRecordingMetaData) {
        Logger.info("updateNextProfileQuestion($index)")

        val loadingProfileUuid = nextProfileUuid ?: return
        when (val result = ProfileQuestionContinuation(mediaRepository, recordingMetaData.uuid, loadingProfileUuid, false)()) {
            is Success -> {
                val file = NetworkAudioFile(result.data, recordingMetaData)
                when (index) {
                    0 -> nextQuestionFile0.value = file
                    1 -> nextQuestionFile1.value = file
                    2 -> nextQuestionFile2.value = file
                }
                checkIfNextProfileLoadComplete(loadingProfileUuid)
            }

            is Failure -> {
                Logger.tag("UserViewModel").error(
                    result.error,
                    "updateNextProfileQuestion(%s, %s) Failed to download question",
                    index,
                    recordingMetaData.uuid,
                )
                setNextLoadState(LoadState.LOAD_FAILED)
            }
        }
    }

    /**
     * Plain setter that callers outside this class can use too; it has no transition rules, so any
     * state can replace any other.
     */
    fun setLoadState(newLoadState: LoadState) {
        loadState.value = newLoadState
    }

    fun setNextLoadState(newLoadState: LoadState) {
        nextLoadState.value = newLoadState
    }

    /**
     * Reads the snapshot state, so a composable that calls this recomposes when the state changes.
     */
    fun getLoadState(): LoadState {
        return loadState.value
    }

    fun getProfile(): UserPublicProfile? {
        return profile.value
    }

    fun isLoggedInUser(): Boolean {
        return loggedInUser.value
    }

    /**
     * Sets the next load state to LOADED when profileId is the current next profile, nextProfile
     * holds that same UUID, and both slot counts match their expected values. With
     * nextPhotosLoaded 4, four non-empty URLs, nextQuestionsLoaded 2 and two existing files, it
     * reports Load Complete.
     */
    fun checkIfNextProfileLoadComplete(profileId: String?) {
        LogUtils.debug("UserViewModel", "checkIfNextProfileLoadComplete(" + profileId + "): photosLoaded: " + countNextPhotosLoaded() + "/" + nextPhotosLoaded.value + " questionsLoaded: " + countNextQuestionFiles() + "/" + nextQuestionsLoaded.value)
        if (profileId == nextProfileUuid) {
            val profile = nextProfile.value
            // Images or answers can arrive before the profile itself has been stored, so
            // completion also waits for the matching profile.
            if (profile == null || profile.uuid != profileId) {
                LogUtils.debug("UserViewModel", "checkIfNextProfileLoadComplete(" + profileId + "): Load still in progress")
                return
            }
            if (nextPhotosLoaded.value == countNextPhotosLoaded()) {
                if (nextQuestionsLoaded.value == countNextQuestionFiles()) {
                    LogUtils.debug("UserViewModel", "checkIfNextProfileLoadComplete(" + profileId + "): Load Complete")
                    setNextLoadState(LoadState.LOADED)
                    return
                }
            }
        }
        // Also reached when profileId is no longer the next profile, so stale calls only log.
        LogUtils.debug("UserViewModel", "checkIfNextProfileLoadComplete(" + profileId + "): Load still in progress")
    }

    /**
     * Clears the next-profile identity, profile, load state and slots without cancelling
     * coroutines; loads still in flight are discarded by their UUID checks.
     */
    private fun resetNextProfile() {
        nextProfileUuid = null
        nextProfile.value = null
        setNextLoadState(LoadState.NOT_STARTED)

        nextPhotoUrl0.value = null
        nextPhotoUrl1.value = null
        nextPhotoUrl2.value = null
        nextPhotoUrl3.value = null
        nextPhotoUrl4.value = null
        nextPhotoUrl5.value = null

        nextQuestionFile0.value = null
        nextQuestionFile1.value = null
        nextQuestionFile2.value = null
    }

    /**
     * Cancels every child coroutine of viewModelScope, which covers current and next loads and the
     * Instagram fetch. The scope itself stays active, so later launches still run. Then it clears
     * all state for both profiles.
     */
    fun resetViewModel() {
        Logger.info("resetViewModel()")
        // Cancel all running coroutines in view model
        viewModelScope.coroutineContext.cancelChildren()

        // Reset internal state
        profileUuid = null
        profile.value = null
        loggedInUser.value = false
        setLoadState(LoadState.NOT_STARTED)
        photosLoaded.value = null
        questionsLoaded.value = null

        photoUrl0.value = null
        photoUrl1.value = null
        photoUrl2.value = null
        photoUrl3.value = null
        photoUrl4.value = null
        photoUrl5.value = null

        questionFile0.value = null
        questionFile1.value = null
        questionFile2.value = null

        recentMediaList.value = null

        // The next profile is cleared as well, so switching the current profile also drops any
        // prefetched one.
        resetNextProfile()
    }

    /**
     * Checks if the photos and questions of the given profile have finished loading and, if so,
     * marks the load as complete. For another user's profile, the loaded profile must match as well.
     *
     * @param profileId The profile ID to check
     */
    fun checkIfLoadComplete(profileId: String?) {
        // Example: for another user's profile with profile.value matching, photosLoaded 6 with six
        // non-empty URLs and questionsLoaded 3 with three existing files, this sets LOADED; if
        // only two files exist it logs that the load is still in progress.
        LogUtils.debug("UserViewModel", "checkIfLoadComplete(" + profileId + "): photosLoaded: " + countPhotosLoaded() + "/" + photosLoaded.value + " questionsLoaded: " + countQuestionFiles() + "/" + questionsLoaded.value)
        if (profileId == profileUuid) {
            // For the user's own profile the profile object is not required to match, so
            // completion depends only on the slot counts.
            if (!loggedInUser.value) {
                val profile = profile.value
                if (profile == null || profile.uuid != profileId) {
                    LogUtils.debug("UserViewModel", "checkIfLoadComplete(" + profileId + "): Load still in progress")
                    return
                }
            }
            // Comparing Int? with Int means a null expected count never matches, and neither does
            // a count that is lower or higher than expected.
            if (photosLoaded.value == countPhotosLoaded()) {
                if (questionsLoaded.value == countQuestionFiles()) {
                    LogUtils.debug("UserViewModel", "checkIfLoadComplete(" + profileId + "): Load Complete")
                    setLoadState(LoadState.LOADED)
                    return
                }
            }
        }
        LogUtils.debug("UserViewModel", "checkIfLoadComplete(" + profileId + "): Load still in progress")
    }

    /**
     * Reads profileUuid when the coroutine starts rather than when this is called, and does
     * nothing without a profile. Failures only log and leave loadState and any earlier list
     * unchanged.
     */
    fun loadInstagramRecentMediaList() {
        Logger.info("loadInstagramRecentMediaList(%s)", profileUuid)
        viewModelScope.launch {
            val requestProfileUuid = profileUuid
            if (requestProfileUuid == null) {
                return@launch
            }

            when (val response = instagramMediaListFetch(mediaRepository, requestProfileUuid)) {
                is Success -> {
                    // Filter out videos
                    recentMediaList.value =
                        response.data.filter { item -> item.media_type != InstagramMediaType.VIDEO }
                }

                else -> {
                    Logger.tag("UserViewModel").warn("Failed to refresh recent Instagram media list")
                }
            }
        }
    }

    /**
     * Counts slots whose audio file exists on disk; an empty slot or a null file counts as not
     * loaded.
     */
    private fun countExistingFiles(vararg files: MutableState<NetworkAudioFile?>): Int {
        return files.count { state ->
            state.value?.file?.exists() == true
        }
    }

    /**
     * Counts slots holding a non-empty S3 URL; an empty slot or a null URL counts as not loaded.
     */
    private fun countNonEmptyImages(vararg photos: MutableState<NetworkImage?>): Int {
        return photos.count { state ->
            state.value?.s3URL?.isNotEmpty() == true
        }
    }

    /**
     * Number of current-profile photo slots with a usable URL, between 0 and 6.
     */
    fun countPhotosLoaded(): Int {
        return countNonEmptyImages(
            // Count photo url views that have been loaded
            photoUrl0,
            photoUrl1,
            photoUrl2,
            photoUrl3,
            photoUrl4,
            photoUrl5,
        )
    }

    /**
     * Number of current-profile answer slots with an existing file, between 0 and 3.
     */
    fun countQuestionFiles(): Int {
        return countExistingFiles(
            // Count questions that have been added to the question files
            questionFile0,
            questionFile1,
            questionFile2,
        )
    }

    /**
     * Number of next-profile photo slots with a usable URL, between 0 and 6.
     */
    fun countNextPhotosLoaded(): Int {
        return countNonEmptyImages(
            // Count photo url views that have been loaded
            nextPhotoUrl0,
            nextPhotoUrl1,
            nextPhotoUrl2,
            nextPhotoUrl3,
            nextPhotoUrl4,
            nextPhotoUrl5,
        )
    }

    /**
     * Number of next-profile answer slots with an existing file, between 0 and 3.
     */
    fun countNextQuestionFiles(): Int {
        return countExistingFiles(
            // Count questions that have been added to the question files
            nextQuestionFile0,
            nextQuestionFile1,
            nextQuestionFile2,
        )
    }

    companion object
}
