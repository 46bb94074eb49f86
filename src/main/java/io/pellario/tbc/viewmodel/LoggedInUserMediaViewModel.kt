/*
 * Loads the logged-in user's profile photos and recorded question answers into Compose state, and
 * asks the repository to create either list when fetching it fails with NotFoundException.
 * loadProfile records the profile uuid, marks the load LOADING and starts one coroutine that loads
 * the image list first and the question list second. Each list stores its expected item count,
 * then fetches every entry into a numbered slot, and each filled slot calls checkIfLoadComplete to
 * compare filled slots with that count. The owner uuid is captured at the start and compared with
 * currentProfileUuid after each suspension, so results for a replaced profile are dropped. Any
 * failure sets LOAD_FAILED.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.models.Failure
import app.models.NetworkAudioFile
import app.models.NetworkImage
import app.models.Success
import app.error.NotFoundException
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.InstagramMediaItem
import io.pellario.tbc.model.UserProfileImageList
import io.pellario.tbc.model.UserProfileQuestionList
import logging.Logger
import app.utils.LogUtils
import app.repository.MediaRepository
import app.repository.UserRepository
import app.repository.ProfileQuestionContinuation
import app.repository.createProfileImageListCoroutine
import app.repository.createProfileQuestionListCoroutine
import app.repository.profileImageUrlFetch
import androidx.compose.runtime.mutableStateOf
import app.coroutines.LoadState

/**
 * Holds one profile's media at a time, and the identity of that profile is currentProfileUuid.
 */
class LoggedInUserMediaViewModel(
  val mediaRepository: MediaRepository,
  userRepository: UserRepository
) : ViewModel() {

  companion object

  /**
   * Acts as the ownership token for in-flight work: each load captures it and discards its result
   * if it has changed. A null value makes every load and update method return early.
   */
  var currentProfileUuid: String? = null

  // Load state
  val loadState = mutableStateOf(LoadState.NOT_STARTED)

  // Photo count
  val photoCount = mutableStateOf<Int?>(null)

  /**
   * Set when an image list is processed; resetViewModel does not clear it.
   */
  val profileImageList = mutableStateOf<UserProfileImageList?>(null)

  // Photos
  val profileImage = mutableStateOf<NetworkImage?>(null)
  /**
   * Image slots map by list index: index 0 fills profileImage and indexes 1 to 5 fill photoOne
   * through photoFive.
   */
  val photoOne = mutableStateOf<NetworkImage?>(null)
  val photoTwo = mutableStateOf<NetworkImage?>(null)
  val photoThree = mutableStateOf<NetworkImage?>(null)
  val photoFour = mutableStateOf<NetworkImage?>(null)
  val photoFive = mutableStateOf<NetworkImage?>(null)

  // Question count
  val questionCount = mutableStateOf<Int?>(null)

  val profileQuestionList = mutableStateOf<UserProfileQuestionList?>(null)

  // Questions
  val questionOne = mutableStateOf<NetworkAudioFile?>(null)
  /**
   * Question slots map by list index 0 to 2.
   */
  val questionTwo = mutableStateOf<NetworkAudioFile?>(null)
  val questionThree = mutableStateOf<NetworkAudioFile?>(null)
  val instagramMedia = mutableStateOf<List<InstagramMediaItem>?>(null)

  // If another profile has been loaded for the current instantiation of the ViewModel, resets
  // the ViewModel before loading the new profile.
  fun loadProfile(profileUUID: String) {
    Logger.v("loadProfile(%s)", profileUUID)
    // The slots are cleared only for a different uuid. Reloading the same profile keeps the filled
    // slots, which are refetched and overwritten in place.
    if (currentProfileUuid != profileUUID) {
      resetViewModel()
    }
    currentProfileUuid = profileUUID
    setLoadState(LoadState.LOADING)
    // The two loads run one after the other in a single coroutine. Every image is fetched before
    // the question list is requested, so questionCount stays null and LOADED cannot be set during
    // the image phase.
    viewModelScope.launch {
      loadProfileImages()
      loadProfileQuestions()
    }
  }

  /**
   * Setting currentProfileUuid to null here also makes any running fetch drop its result, because
   * the captured owner no longer matches.
   */
  fun resetViewModel() {
    Logger.v("resetViewModel()")
    currentProfileUuid = null
    setLoadState(LoadState.NOT_STARTED)
    photoCount.value = null
    questionCount.value = null
    profileImage.value = null
    photoOne.value = null
    photoTwo.value = null
    photoThree.value = null
    photoFour.value = null
    photoFive.value = null
    questionOne.value = null
    questionTwo.value = null
    questionThree.value = null
    instagramMedia.value = null
  }

  private fun setLoadState(state: LoadState) {
    loadState.value = state
  }

  private fun getProfileImage(): NetworkImage? {
    return profileImage.value
  }

  private fun getQuestionOne(): NetworkAudioFile? {
    return questionOne.value
  }

  private fun getQuestionTwo(): NetworkAudioFile? {
    return questionTwo.value
  }

  private fun getQuestionThree(): NetworkAudioFile? {
    return questionThree.value
  }

  private fun getExpectedQuestionCount(): Int? {
    return questionCount.value
  }

  /**
   * A slot counts only when its image has a non-empty s3URL. For example, with photoCount 3 and
   * only slots 0 and 1 filled, this returns 2 and the load is not complete.
   */
  private fun countLoadedPhotos(): Int {
    var count = 0
    val profile = getProfileImage()
    if (profile != null && !profile.s3URL.isNullOrEmpty()) {
      count++
    }
    val p1 = photoOne.value
    if (p1 != null && !p1.s3URL.isNullOrEmpty()) {
      count++
    }
    val p2 = photoTwo.value
    if (p2 != null && !p2.s3URL.isNullOrEmpty()) {
      count++
    }
    val p3 = photoThree.value
    if (p3 != null && !p3.s3URL.isNullOrEmpty()) {
      count++
    }
    val p4 = photoFour.value
    if (p4 != null && !p4.s3URL.isNullOrEmpty()) {
      count++
    }
    val p5 = photoFive.value
    if (p5 != null && !p5.s3URL.isNullOrEmpty()) {
      count++
    }
    return count
  }

  /**
   * A question counts only when its downloaded file exists on disk, not merely when its slot is
   * set.
   */
  private fun countLoadedQuestions(): Int {
    var count = 0
    val q1 = getQuestionOne()
    if (q1 != null && q1.file?.exists() == true) {
      count++
    }
    val q2 = getQuestionTwo()
    if (q2 != null && q2.file?.exists() == true) {
      count++
    }
    val q3 = getQuestionThree()
    if (q3 != null && q3.file?.exists() == true) {
      count++
    }
    return count
  }

  /**
   * s is the owner uuid captured by the caller. LOADED is set only here: both expected counts must
   * be non-null and equal the counted slots, and the current profile must still be s.
   */
  fun checkIfLoadComplete(s: String) {
    LogUtils.v(
      "LoggedInUserMediaViewModel",
      "checkIfLoadComplete($s): photosLoaded: ${countLoadedPhotos()}/${photoCount.value} questionsLoaded: ${countLoadedQuestions()}/${getExpectedQuestionCount()}"
    )

    // Only a load for the current profile can complete
    if (currentProfileUuid == s) {
      // Example: photoCount 2 with two filled slots passes this check, but if questionCount is
      // still null the method only logs that the load is in progress.
      val photo = photoCount.value
      val pc = countLoadedPhotos()
      if (photo != null && photo == pc) {
        val question = getExpectedQuestionCount()
        val qc = countLoadedQuestions()
        if (question != null && question == qc) {
          LogUtils.v("LoggedInUserMediaViewModel", "checkIfLoadComplete($s): Load Complete")
          setLoadState(LoadState.LOADED)
          return
        }
      }
    }
    LogUtils.v("LoggedInUserMediaViewModel", "checkIfLoadComplete($s): Load still in progress")
  }

  suspend fun loadProfileImages() {

    // When no profile is set, this returns without touching loadState.
    val uuid = currentProfileUuid ?: return

    Logger.v("loadProfileImages(%s)", uuid)
    when (val r = mediaRepository.getProfileImageList(uuid, loggedIn = true)) {
      is Success -> {
        Logger.v("loadProfileImages(%s, %s): Loaded profileImageList successfully", uuid, true)
        processProfileImageList(r.data, uuid)
      }
      is Failure -> {
        // Only a not-found error leads to creating a new list, and the created list is then
        // processed like a fetched one. Any other error, or a failed creation, marks the whole
        // load failed, but loadProfile still goes on to load the questions.
        if (r.error is NotFoundException) {
          // NotFoundException = no photo list exists so we need to create one for this user
          Logger.tag("LoggedInUserMediaViewModel")
          Logger.w(
            "loadProfileImages(%s): No profile image list found for loggedInUser. Attempting to create...",
            uuid
          )
          when (val c = createProfileImageListCoroutine(mediaRepository, uuid)) {
            is Success -> {
              Logger.d("loadProfileImages(%s): Profile image list created successfully for loggedInUser.", uuid)
              processProfileImageList(c.data, uuid)
            }
            else -> {
              Logger.tag("LoggedInUserMediaViewModel")
              Logger.w("loadProfileImages(%s): Failed to create new profile image list for loggedInUser.", uuid)
              setLoadState(LoadState.LOAD_FAILED)
            }
          }
        } else {
          Logger.tag("LoggedInUserMediaViewModel")
          Logger.w("loadProfileImages(%s): Failed to refresh profile images", uuid)
          setLoadState(LoadState.LOAD_FAILED)
        }
      }
    }
  }

  suspend fun loadProfileQuestions() {
    LogUtils.v("LoggedInUserMediaViewModel", "loadProfileQuestions(%s)", currentProfileUuid)

    // This mirrors loadProfileImages, using the question list and its creation call.
    val uuid = currentProfileUuid ?: return

    LogUtils.v("LoggedInUserMediaViewModel", "loadProfileQuestions(%s)", uuid)
    when (val r = mediaRepository.getProfileQuestionList(uuid, loggedIn = true)) {
      is Success -> {
        LogUtils.d(
          "LoggedInUserMediaViewModel",
          "loadProfileQuestions(%s): Profile question list loaded successfully for loggedInUser.",
          uuid
        )
        LogUtils.d("LoggedInUserMediaViewModel", "loadProfileQuestions(%s): ${r.data}.", uuid)
        processProfileQuestionList(r.data, uuid)
      }
      is Failure -> {
        if (r.error is NotFoundException) {
          // NotFoundException = no list exists so we need to create one for this user
          Logger.tag("LoggedInUserMediaViewModel")
          Logger.w(
            "loadProfileQuestions(%s): No profile question list found for loggedInUser. Attempting to create...",
            uuid
          )
          when (val c = createProfileQuestionListCoroutine(mediaRepository, uuid)) {
            is Success -> {
              Logger.d("loadProfileQuestions(%s): Profile question list created successfully for loggedInUser.", uuid)
              processProfileQuestionList(c.data, uuid)
            }
            else -> {
              Logger.tag("LoggedInUserMediaViewModel")
              Logger.w("loadProfileQuestions(%s): Failed to create new profile question list for loggedInUser.", uuid)
              setLoadState(LoadState.LOAD_FAILED)
            }
          }
        } else {
          Logger.tag("LoggedInUserMediaViewModel")
          Logger.w("loadProfileQuestions(%s): Failed to refresh profile questions", uuid)
          setLoadState(LoadState.LOAD_FAILED)
        }
      }
    }
  }

  /**
   * slot is the list index and uuid identifies the image, while the profile uuid comes from
   * currentProfileUuid.
   */
  suspend fun updateImage(slot: Int, uuid: String) {
    // Early exit if profile uuid is not set
    val u = currentProfileUuid
    if (u == null) {
      return
    }

    // The URL fetch runs on the IO dispatcher, and the result's url becomes the NetworkImage for
    // the slot.
    when (val result = withContext(Dispatchers.IO, profileImageUrlFetch(mediaRepository, u, uuid, false))) {
      is Success -> {
        // If the profile changed while the fetch was suspended, the result is dropped before any
        // slot is written.
        if (currentProfileUuid != u) return
        // A slot outside 0 to 5 stores nothing, but the completion check below still runs.
        when (slot) {
          0 -> profileImage.value = NetworkImage(uuid, result.data.url)
          1 -> photoOne.value = NetworkImage(uuid, result.data.url)
          2 -> photoTwo.value = NetworkImage(uuid, result.data.url)
          3 -> photoThree.value = NetworkImage(uuid, result.data.url)
          4 -> photoFour.value = NetworkImage(uuid, result.data.url)
          5 -> photoFive.value = NetworkImage(uuid, result.data.url)
        }
        checkIfLoadComplete(u)
      }
      else -> {
        Logger.tag("LoggedInUserMediaViewModel")
        Logger.w("updateImage(%s, %s) Failed to get S3 URL", slot, uuid)
        // A single failed image marks the entire load failed.
        setLoadState(LoadState.LOAD_FAILED)
      }
    }
  }

  /**
   * Downloads the answer recording described by [am] and stores it in the given question slot.
   */
  suspend fun updateQuestion(slot: Int, am: AudioRecordingMetaData) {
    Logger.v("updateQuestion($slot)")
    // Early exit if profile uuid is not set
    val u = currentProfileUuid
    if (u == null) {
      return
    }

    val answerUuid = am.uuid
    // The continuation object is built for this answer and profile, then invoked to download the
    // recording.
    when (val result = ProfileQuestionContinuation(mediaRepository, answerUuid, u, true)()) {
      is Success -> {
        if (currentProfileUuid != u) return
        val q = NetworkAudioFile(result.data, am)
        // Slots above 2 store nothing, so the counted questions never exceed three.
        when (slot) {
          0 -> questionOne.value = q
          1 -> questionTwo.value = q
          2 -> questionThree.value = q
        }
        checkIfLoadComplete(u)
      }
      is Failure -> {
        Logger.tag("LoggedInUserMediaViewModel")
        Logger.e("updateQuestion(%s, %s) Failed to download question", slot, am.uuid, result.error)
        setLoadState(LoadState.LOAD_FAILED)
      }
    }
  }

  /**
   * owner defaults to the uuid current at call time, and it is checked again before each item
   * because each updateQuestion suspends.
   */
  private suspend fun processProfileQuestionList(questionList: UserProfileQuestionList, owner: String? = currentProfileUuid) {
    if (currentProfileUuid != owner) return
    withContext(Dispatchers.Default) {
      // Expected number of questions for checkIfLoadComplete
      questionCount.value = questionList.toAudioRecordingMetaDataList().size
      profileQuestionList.value = questionList
      questionList.toAudioRecordingMetaDataList().forEachIndexed { slot, answer ->
        if (currentProfileUuid == owner) updateQuestion(slot, answer)
      }
    }
  }

  /**
   * This works like processProfileQuestionList, but for images: it sets photoCount and then calls
   * updateImage once per list index.
   */
  private suspend fun processProfileImageList(imageList: UserProfileImageList, owner: String? = currentProfileUuid) {
    if (currentProfileUuid != owner) return
    withContext(Dispatchers.Default) {
      // Expected number of photos for checkIfLoadComplete
      photoCount.value = imageList.getImageUUIDs().size
      profileImageList.value = imageList
      imageList.getImageUUIDs().forEachIndexed { slot, image ->
        if (currentProfileUuid == owner) updateImage(slot, image)
      }
    }
  }

  /**
   * Applies a new image list to the currently loaded profile and refetches every slot. It does not
   * change loadState to LOADING, so a completion check can still set it to LOADED.
   */
  fun updateProfileImageList(imageList: UserProfileImageList) {
    viewModelScope.launch {
      processProfileImageList(imageList)
    }
  }
}
