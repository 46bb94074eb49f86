/*
 * Loads and saves up to three recorded audio answers for one pair of profiles, and exposes the
 * progress as Compose state for the UI to observe. loadAnswers fetches the answer list, or creates
 * a placeholder list when none exists, and passes it to processAnswerListUpdate.
 * createNetworkAudioFile fills answer slots 0 to 2, downloading audio only when the metadata has
 * volume samples, and marks the load as LOADED once all three slots are set. saveAnswers uploads
 * each replaced answer in turn, stops at the first failure, then stores the merged list and
 * deletes the superseded files. It writes to the profile pair that the last loadAnswers call
 * recorded, so a load must come before a save.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.LoadState
import app.coroutines.SendLikeState
import app.error.NotFoundException
import app.models.Failure
import app.models.NetworkAudioFile
import app.models.Success
import app.coroutines.processAnswerListUpdate
import app.repository.AnswerFileFetch
import app.repository.GetUpdateAnswerUrl.getUpdateAnswerURL
import app.repository.MediaRepository
import io.pellario.tbc.model.S3URL
import app.repository.createAnswerListSuspend
import app.repository.deleteAnswer
import app.repository.updateAnswerList
import app.repository.uploadFileToS3Coroutine
import java.io.File
import app.utils.LogUtils
import logging.Logger
import io.pellario.tbc.model.AnswerList
import io.pellario.tbc.model.AudioRecordingMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Takes its MediaRepository through the constructor, and every network call here goes through it.
 */
class AnswersViewModel(private val mediaRepository: MediaRepository) : ViewModel() {
    companion object {
        private const val TAG = "AnswersViewModel"
    }

    /**
     * Holds the profile pair of the current or last load. loadAnswers sets it and compares against
     * it to decide whether to reset, and saveAnswers reads it as the upload target. resetViewModel
     * leaves it unchanged.
     */
    var forProfileUUID: String? = null
    var byProfileUUID: String? = null
    /**
     * Holds the running load coroutine so that a new loadAnswers call can cancel it. Only the
     * latest load then goes on to write state.
     */
    private var loadJob: Job? = null

    val loadState: MutableState<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    val uploadState: MutableState<SendLikeState> = mutableStateOf(SendLikeState.NOT_STARTED)
    /**
     * In this class only resetViewModel writes this, clearing it to null. saveAnswers fails its
     * guard while it is null and otherwise reads the stored UUIDs, samples and speeds from it.
     */
    val answerList: MutableState<AnswerList?> = mutableStateOf(null)
    /**
     * answer1 to answer3 back slots 0, 1 and 2. A slot can hold a NetworkAudioFile with a null
     * file, which is a placeholder for an answer that has no recording.
     */
    val answer1: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val answer2: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    val answer3: MutableState<NetworkAudioFile?> = mutableStateOf(null)
    /**
     * Stays null until all three slots are filled, and is set back to null whenever a load fails
     * or the state is reset.
     */
    val answerCount: MutableState<Int?> = mutableStateOf(null)

    /**
     * Places one answer into the slot given by answerIndex, which must be 0, 1 or 2; any other
     * index is silently ignored. The last call that completes the third slot flips loadState to
     * LOADED and publishes the count of slots that have a file.
     */
    suspend fun createNetworkAudioFile(
        answerIndex: Int,
        forProfileUUID: String,
        byProfileUUID: String,
        metaData: AudioRecordingMetaData,
    ) {
        // Metadata with no volume samples is treated as having no recording, so nothing is
        // downloaded. The freshly created template in loadAnswers is exactly this case.
        if (metaData.volumeSamples.isEmpty()) {
            val networkFile = NetworkAudioFile(file = null, metaData = metaData)

            when (answerIndex) {
                0 -> answer1.value = networkFile
                1 -> answer2.value = networkFile
                2 -> answer3.value = networkFile
            }

            // The slot counts as filled even though its file is null. This lets a list of three
            // placeholders still reach LOADED, with an answer count of 0.
            if (hasAllAnswers()) {
                setLoadState(LoadState.LOADED)
                setAnswerCount(getAnswerCount())
            }

            return
        }

        // AnswerFileFetch downloads the audio for this answer's UUID. The result is either Success
        // carrying the local File or Failure.
        when (val downloadResult =
            AnswerFileFetch(mediaRepository, metaData.uuid, forProfileUUID, byProfileUUID)
        ) {
            is Success<File> -> {
                val networkFile = NetworkAudioFile(
                    file = downloadResult.data,
                    metaData = metaData
                )

                when (answerIndex) {
                    0 -> answer1.value = networkFile
                    1 -> answer2.value = networkFile
                    2 -> answer3.value = networkFile
                }

                if (hasAllAnswers()) {
                    setLoadState(LoadState.LOADED)
                    setAnswerCount(getAnswerCount())
                }
            }

            is Failure -> {
                Logger.e(
                    TAG,
                    "createNetworkAudioFile(%s, %s, %s) Failed to download answer",
                    downloadResult.error,
                    answerIndex, forProfileUUID, byProfileUUID, metaData.uuid
                )
                // A single failed download fails the whole load, even if other slots were already
                // filled. Those filled slots keep their values.
                setLoadState(LoadState.LOAD_FAILED)
                setAnswerCount(null)
            }
        }
    }

    /**
     * Uploads one answer's file to a presigned URL. It reports failure only by setting uploadState
     * to FAILED and reports success by leaving the state untouched, which is why saveAnswers
     * checks uploadState after each call. answerIndex is used only in log messages.
     */
    private suspend fun uploadAnswer(
        forProfileUUID: String,
        byProfileUUID: String,
        answerIndex: Int,
        networkFile: NetworkAudioFile,
    ) {
        LogUtils.debug(TAG, "uploadAnswer()")

        val file = networkFile.file
        // A placeholder answer with no file cannot be uploaded, so this counts as a failed upload
        // and halts saveAnswers.
        if (file == null) {
            LogUtils.debug(TAG, "uploadAnswer() No file to upload - file is null")
            setUploadState(SendLikeState.FAILED)
            return
        }

        val answerUUID = networkFile.metaData.uuid

        // The URL is requested per answer UUID. The new file is therefore stored under the UUID of
        // the new metadata, not under the UUID of the answer it replaces.
        val urlResult =
            mediaRepository.getUpdateAnswerURL(forProfileUUID, byProfileUUID, answerUUID)

        if (urlResult !is Success<S3URL>) {
            Logger.e(
                TAG,
                "uploadAnswer() Failed to get S3 URL to upload answer%s[%s]",
                answerIndex, answerUUID
            )
            setUploadState(SendLikeState.FAILED)
            return
        }

        val putUrl = urlResult.data.url

        val uploadResult =
            uploadFileToS3Coroutine(file, contentType = "audio/m4a", mediaRepository, putUrl)

        if (uploadResult !is Success<*>) {
            Logger.e(
                TAG,
                "uploadAnswer() Failed to upload answer%s[%s]",
                answerIndex, answerUUID
            )
            setUploadState(SendLikeState.FAILED)
            return
        }

        Logger.d(
            "uploadAnswer() Uploaded answer%s[%s] successfully",
            answerIndex, answerUUID
        )
    }

    /**
     * Removes the file of an answer that saveAnswers has just replaced. A null UUID means the old
     * list had no answer in that slot, so there is nothing to delete.
     */
    private suspend fun deleteOldAnswer(
        forProfileUUID: String,
        byProfileUUID: String,
        answerIndex: Int,
        oldAnswerUUID: String?,
    ) {
        if (oldAnswerUUID == null) return

        // The old answer is deleted only once the new list is stored; a failed delete is only
        // logged.
        when (mediaRepository.deleteAnswer(forProfileUUID, byProfileUUID, oldAnswerUUID)) {
            is Success<*> -> Logger.d(
                "deleteOldAnswer() Deleted old answer[%s] for answer%s successfully",
                oldAnswerUUID, answerIndex
            )

            is Failure -> Logger.e(
                TAG,
                "deleteOldAnswer() Failed to delete old answer[%s] for answer%s",
                oldAnswerUUID, answerIndex
            )
        }
    }

    /**
     * Checks whether all three slots are set. A slot holding a placeholder with a null file still
     * counts as set.
     */
    fun hasAllAnswers(): Boolean {
        return getAnswer1() != null && getAnswer2() != null && getAnswer3() != null
    }

    /**
     * Returns null until all three slots are set. Otherwise, for each index, it counts 1 if the
     * given list has a non-null entry there, or else if the current slot has a file. Example: list
     * [x, null], slot 2 with a file, slot 3 placeholder gives 1 + 1 + 0 = 2. getOrNull keeps a
     * short or null list from throwing.
     */
    fun countAnswersInList(answerList: List<NetworkAudioFile>?): Int? {
        if (!hasAllAnswers()) return null

        var answerCount = 0

        if (answerList?.getOrNull(0) != null) answerCount++
        else if (getAnswer1()?.file != null) answerCount++

        if (answerList?.getOrNull(1) != null) answerCount++
        else if (getAnswer2()?.file != null) answerCount++

        if (answerList?.getOrNull(2) != null) answerCount++
        else if (getAnswer3()?.file != null) answerCount++

        return answerCount
    }

    /**
     * Counts only slots whose file is non-null, so empty slots and placeholders are skipped.
     * Example: a downloaded answer1, placeholder answer2 and null answer3 give 1.
     */
    fun getAnswerCount(): Int {
        var answerCount = 0

        if (getAnswer1()?.file != null) answerCount++
        if (getAnswer2()?.file != null) answerCount++
        if (getAnswer3()?.file != null) answerCount++

        return answerCount
    }

    /**
     * Publishes the final outcome of a save as SUCCESSFUL or FAILED. After 300 ms it sets the
     * state back to NOT_STARTED so the UI can show the result briefly and then return to idle.
     */
    fun connectionUpdateCompleted(connected: Boolean) {
        viewModelScope.launch {
            val result = when (connected) {
                true -> {
                    Logger.d("connectionUpdateCompleted() Completed successfully")
                    SendLikeState.SUCCESSFUL
                }

                false -> {
                    Logger.d("connectionUpdateCompleted() Updated failed")
                    SendLikeState.FAILED
                }
            }

            setUploadState(result)
            delay(300)
            setUploadState(SendLikeState.NOT_STARTED)
        }
    }

    fun getAnswer1(): NetworkAudioFile? {
        return answer1.value
    }

    fun getAnswer2(): NetworkAudioFile? {
        return answer2.value
    }

    fun getAnswer3(): NetworkAudioFile? {
        return answer3.value
    }

    fun getLoadState(): LoadState {
        return loadState.value
    }

    /**
     * Starts a fresh load for the given profile pair and replaces any load still running. When no
     * list exists, createNewIfNotFound chooses between creating a three-placeholder list and
     * failing with LOAD_FAILED.
     */
    fun loadAnswers(
        forProfileUUID: String,
        byProfileUUID: String,
        createNewIfNotFound: Boolean,
    ) {
        Logger.d("loadAnswers($forProfileUUID, $byProfileUUID, $createNewIfNotFound)")

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val forUUID = forProfileUUID
            val byUUID = byProfileUUID

            // If we already had data for a different pair of profiles, then reset first
            if (this@AnswersViewModel.forProfileUUID != forUUID
                || this@AnswersViewModel.byProfileUUID != byUUID
            ) {
                resetViewModel()
            }

            // These are recorded before the fetch, so saveAnswers targets this pair even if the
            // load later fails.
            this@AnswersViewModel.forProfileUUID = forUUID
            this@AnswersViewModel.byProfileUUID = byUUID

            setLoadState(LoadState.LOADING)

            // Get the list of answers
            when (val result = mediaRepository.getAnswerList(forUUID, byUUID, true)) {
                is Success<AnswerList?> -> {
                    Logger.d(
                        "loadAnswers(%s, %s) Answer list loaded successfully",
                        forUUID,
                        byUUID
                    )
                    val answerList = result.data

                    // processAnswerListUpdate runs on the IO dispatcher, and everything it does
                    // with the list is left to it.
                    withContext(Dispatchers.IO) {
                        processAnswerListUpdate(this@AnswersViewModel, answerList)
                    }
                }

                is Failure -> {
                    // Only a NotFoundException may lead to creating a list. Every other failure
                    // ends the load as LOAD_FAILED.
                    if (result.error is NotFoundException) {
                        LogUtils.debug(
                            TAG,
                            "loadAnswers(%s, %s) No existing answer list found",
                            forUUID, byUUID
                        )

                        if (createNewIfNotFound) {
                            LogUtils.debug(
                                TAG,
                                "loadAnswers(%s, %s) Creating new answer list",
                                forUUID, byUUID
                            )

                            // Builds exactly three entries, one per slot, each with a random UUID,
                            // no volume samples and normal speed. Per createNetworkAudioFile, they
                            // become placeholders rather than downloads.
                            val answerListTemplate = mutableListOf<AudioRecordingMetaData>()

                            for (i in 0..2) {
                                answerListTemplate.add(
                                    AudioRecordingMetaData(
                                        uuid = UUID.randomUUID().toString(),
                                        volumeSamples = emptyList(),
                                        playbackSpeed = 1.0
                                    )
                                )
                            }

                            val createResult = mediaRepository.createAnswerListSuspend(
                                forUUID,
                                byUUID,
                                answerListTemplate
                            )

                            when (createResult) {
                                is Success<AnswerList> -> {
                                    Logger.d(
                                        "loadAnswers(%s, %s) New answer list created successfully",
                                        forUUID,
                                        byUUID
                                    )

                                    val answerList = createResult.data
                                    withContext(Dispatchers.IO) {
                                        processAnswerListUpdate(
                                            this@AnswersViewModel,
                                            answerList
                                        )
                                    }
                                }

                                is Failure -> {
                                    Logger.e(
                                        TAG,
                                        "loadAnswers(%s, %s) Failed to create new answer list found",
                                        forUUID,
                                        byUUID
                                    )

                                    setLoadState(LoadState.LOAD_FAILED)
                                    setAnswerCount(null)

                                    return@launch
                                }
                            }
                        } else {
                            setLoadState(LoadState.LOAD_FAILED)
                            setAnswerCount(null)

                            return@launch
                        }
                    } else {
                        Logger.e(
                            TAG,
                            "loadAnswers(%s, %s) Failed to load answer list",
                            forUUID, byUUID
                        )
                        setLoadState(LoadState.LOAD_FAILED)
                        setAnswerCount(null)

                        return@launch
                    }
                }
            }
        }
    }

    /**
     * Clears the list, all three slots, the load state and the count. It leaves the profile pair
     * and uploadState untouched.
     */
    fun resetViewModel() {
        Logger.d("resetViewModel()")

        answerList.value = null
        answer1.value = null
        answer2.value = null
        answer3.value = null
        setLoadState(LoadState.NOT_STARTED)
        setAnswerCount(null)
    }

    /**
     * Replaces the answers at the indexes where the given list has a non-null entry; a null entry
     * or missing index keeps the stored answer for that slot. It works on a snapshot of the
     * profile pair and the answer list taken at launch, so a load that changes them mid-save does
     * not alter this save.
     */
    fun saveAnswers(answers: List<NetworkAudioFile?>?) {
        Logger.d("saveAnswers()")

        viewModelScope.launch {
            val resetState = SendLikeState.NOT_STARTED
            val failedState = SendLikeState.FAILED

            val forProfileUUID = this@AnswersViewModel.forProfileUUID
            val byProfileUUID = this@AnswersViewModel.byProfileUUID
            val answerList = this@AnswersViewModel.answerList.value

            if (forProfileUUID == null
                || byProfileUUID == null
                || answerList == null
            ) {
                Logger.d("saveAnswers() Guard conditions not met")
                // FAILED is shown for 300 ms and then cleared. The same pattern follows every
                // failed step below.
                setUploadState(failedState)
                delay(300)
                setUploadState(resetState)
                return@launch
            }

            setUploadState(SendLikeState.IN_PROGRESS_ANSWER_1)

            val answer1 = answers?.getOrNull(0)
            if (answer1 != null) {
                Logger.d("saveAnswers() answer1 is not null, uploading...")
                // Upload indexes passed here are 1 to 3, matching the log text. Slot indexes
                // elsewhere in this class are 0 to 2.
                uploadAnswer(
                    forProfileUUID,
                    byProfileUUID,
                    1,
                    answer1,
                )
            }

            // Stops at the first failed step. Answers uploaded in earlier steps stay uploaded,
            // their old files are kept, and the list is not updated.
            if (uploadState.value == failedState) {
                delay(300)
                setUploadState(resetState)
                return@launch
            }

            // Each IN_PROGRESS_ANSWER_n state is set even when that answer is skipped, so the UI
            // steps through all three stages.
            setUploadState(SendLikeState.IN_PROGRESS_ANSWER_2)

            val answer2 = answers?.getOrNull(1)
            if (answer2 != null) {
                Logger.d("saveAnswers() answer2 is not null, uploading...")
                uploadAnswer(
                    forProfileUUID,
                    byProfileUUID,
                    2,
                    answer2,
                )
            }

            if (uploadState.value == failedState) {
                delay(300)
                setUploadState(resetState)
                return@launch
            }

            setUploadState(SendLikeState.IN_PROGRESS_ANSWER_3)

            val answer3 = answers?.getOrNull(2)
            if (answer3 != null) {
                Logger.d("saveAnswers() answer3 is not null, uploading...")
                uploadAnswer(forProfileUUID, byProfileUUID, 3, answer3)
            }

            if (uploadState.value == failedState) {
                delay(300)
                setUploadState(resetState)
                return@launch
            }

            // Only after all uploads have succeeded is the new list assembled. It always has three
            // entries in slot order.
            setUploadState(SendLikeState.IN_PROGRESS_ANSWER_LIST)

            val answerList2 = mutableListOf<AudioRecordingMetaData>()

            val newAnswer1 = answers?.getOrNull(0)
            // A replaced slot takes the new answer's metadata. A kept slot is rebuilt from the
            // stored list, falling back to a random UUID, no samples and speed 1.0 when a field is
            // null.
            if (newAnswer1 != null) answerList2.add(newAnswer1.metaData)
            else answerList2.add(
                AudioRecordingMetaData(
                    uuid = answerList.answer1UUID ?: UUID.randomUUID().toString(),
                    volumeSamples = answerList.answer1VolumeSamples ?: emptyList(),
                    playbackSpeed = answerList.answer1PlaybackSpeed ?: 1.0
                )
            )

            val newAnswer2 = answers?.getOrNull(1)
            if (newAnswer2 != null) answerList2.add(newAnswer2.metaData)
            else answerList2.add(
                AudioRecordingMetaData(
                    uuid = answerList.answer2UUID ?: UUID.randomUUID().toString(),
                    volumeSamples = answerList.answer2VolumeSamples ?: emptyList(),
                    playbackSpeed = answerList.answer2PlaybackSpeed ?: 1.0
                )
            )

            val newAnswer3 = answers?.getOrNull(2)
            if (newAnswer3 != null) answerList2.add(newAnswer3.metaData)
            else answerList2.add(
                AudioRecordingMetaData(
                    uuid = answerList.answer3UUID ?: UUID.randomUUID().toString(),
                    volumeSamples = answerList.answer3VolumeSamples ?: emptyList(),
                    playbackSpeed = answerList.answer3PlaybackSpeed ?: 1.0
                )
            )

            val result = mediaRepository.updateAnswerList(
                forProfileUUID,
                byProfileUUID,
                answerList2
            )

            when (result) {
                is Success<*> -> {
                    Logger.d("saveAnswers() answerList updated.")
                    // Each deletion uses the UUID from the snapshot, that is, the answer being
                    // replaced. Kept slots are never deleted.
                    if (answer1 != null) deleteOldAnswer(forProfileUUID, byProfileUUID, 1, answerList.answer1UUID)
                    if (answer2 != null) deleteOldAnswer(forProfileUUID, byProfileUUID, 2, answerList.answer2UUID)
                    if (answer3 != null) deleteOldAnswer(forProfileUUID, byProfileUUID, 3, answerList.answer3UUID)
                    // On success the state is left at IN_PROGRESS_SEND_LIKE without a reset here.
                    // connectionUpdateCompleted is the method that sets the final result and
                    // clears it.
                    setUploadState(SendLikeState.IN_PROGRESS_SEND_LIKE)
                    return@launch
                }

                is Failure -> {
                    Logger.d("saveAnswers() answerList update failed.")
                    setUploadState(failedState)
                    delay(300)
                    setUploadState(resetState)
                    return@launch
                }
            }
        }
    }

    /**
     * These setters write Compose MutableState, so any composable reading the matching field
     * recomposes when the value changes.
     */
    fun setLoadState(state: LoadState) {
        loadState.value = state
    }

    fun setUploadState(state: SendLikeState) {
        uploadState.value = state
    }

    fun setAnswerCount(count: Int?) {
        answerCount.value = count
    }
}
