/*
 * Holds the three audio answers of one event for a given pair of profiles and reports when all of
 * them have arrived. initialize remembers the event and profile UUIDs and clears earlier answers
 * when any of them changes. It then launches LoadAnswersCoroutine in viewModelScope in place of
 * the previous load job. downloadAnswer fills slot 0, 1 or 2, either without a file when the
 * metadata has no volume samples, or with a file fetched from MediaRepository on the IO
 * dispatcher. Load state becomes LOADED once all three slots are filled, and LOAD_FAILED as soon
 * as one download fails.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AnswerSubmitState
import app.coroutines.LoadAnswersCoroutine
import app.coroutines.LoadState
import io.pellario.tbc.model.AudioRecordingMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.models.Failure
import app.models.NetworkAudioFile
import app.models.Success
import app.repository.getEventAnswer
import app.repository.MediaRepository
import androidx.compose.runtime.mutableStateOf

/**
 * ViewModel that downloads the answers of an event.
 */
class EventAnswersViewModel (
    val mediaRepository: MediaRepository
) : ViewModel() {
    
    companion object {}

    /**
     * These are the last IDs passed to initialize; all start null, so the first call always
     * resets.
     */
    private var eventUUID: String? = null
    private var forProfileUUID: String? = null
    private var byProfileUUID: String? = null
    /**
     * The running load, kept so a later initialize can cancel it.
     */
    private var loadJob: Job? = null
    
    private val loadState = mutableStateOf(LoadState.NOT_STARTED)
    private val submitState = mutableStateOf(AnswerSubmitState.NOT_STARTED)
    val selectedAnswer = mutableStateOf<Any?>(null)
    val answer0 = mutableStateOf<NetworkAudioFile?>(null)
    val answer1 = mutableStateOf<NetworkAudioFile?>(null)
    val answer2 = mutableStateOf<NetworkAudioFile?>(null)
    /**
     * Null means not known yet or load failed; otherwise it is the number of answers that have a
     * file.
     */
    private val answerCount = mutableStateOf<Int?>(null)

    fun setLoadState(state: LoadState) { loadState.value = state }
    fun getLoadState(): LoadState = loadState.value

    fun setAnswerCount(count: Int?) { answerCount.value = count }

    private fun resetViewModel() {
        Logger.debug("resetViewModel()")
        selectedAnswer.value = null
        answer0.value = null
        answer1.value = null
        answer2.value = null
        setLoadState(LoadState.NOT_STARTED)
        setAnswerCount(null)
    }

    /**
     * Initialize the viewModel with event and profile UUIDs.
     */
    fun initialize(
        eventUUID: String,
        forProfileUUID: String,
        byProfileUUID: String
    ) {
        // Check if we need to reset (different data)
        if (this.eventUUID != eventUUID || 
            this.forProfileUUID != forProfileUUID || 
            this.byProfileUUID != byProfileUUID) {
            
            // When the IDs are the same, the answers already shown stay while the load runs again.
            resetViewModel()
        }
        
        this.eventUUID = eventUUID
        this.forProfileUUID = forProfileUUID
        this.byProfileUUID = byProfileUUID

        // Requests cancellation of the previous load before replacing it, so an older run stops
        // writing answers for other IDs.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            LoadAnswersCoroutine(this@EventAnswersViewModel, eventUUID, forProfileUUID, byProfileUUID, false)
        }
    }

    /**
     * Downloads a specific answer and updates the appropriate state variable.
     */
    suspend fun downloadAnswer(
        answerIndex: Int,
        eventUUID: String,
        forProfileUUID: String,
        byProfileUUID: String,
        audioRecordingMetaData: AudioRecordingMetaData
    ) {
        // Handle default answers (empty samples) immediately
        if (audioRecordingMetaData.volumeSamples.isEmpty()) {
            // Empty samples mean there is nothing to fetch, so the slot gets the metadata with no
            // file; an index other than 0, 1 or 2 is ignored.
            when (answerIndex) {
                0 -> answer0.value = NetworkAudioFile(
                    file = null,
                    metaData = audioRecordingMetaData
                )
                1 -> answer1.value = NetworkAudioFile(
                    file = null,
                    metaData = audioRecordingMetaData
                )
                2 -> answer2.value = NetworkAudioFile(
                    file = null,
                    metaData = audioRecordingMetaData
                )
            }
            
            // Check if all answers are ready and update count
            if (answer0.value != null && answer1.value != null && answer2.value != null) {
                // LOADED is set only when all three slots are filled, in whatever order they
                // arrive; the count includes only slots with a file, so two downloads and one
                // default answer give 2.
                setLoadState(LoadState.LOADED)
                setAnswerCount(countLoadedAnswers())
            }
            return
        }
        
        // Use repository for actual downloads
        val result = withContext(Dispatchers.IO) {
            // The repository call runs on the IO dispatcher, and its Success or Failure result
            // comes back to the caller's context.
            mediaRepository.getEventAnswer(eventUUID, forProfileUUID, byProfileUUID, audioRecordingMetaData.uuid)
        }

        when (result) {
            is Success -> {
                val downloadedAnswer = NetworkAudioFile(
                    file = result.data,
                    metaData = audioRecordingMetaData
                )
                // Update the appropriate state variable
                when (answerIndex) {
                    0 -> answer0.value = downloadedAnswer
                    1 -> answer1.value = downloadedAnswer
                    2 -> answer2.value = downloadedAnswer
                }
                
                // Check if all answers are ready and update count
                if (answer0.value != null && answer1.value != null && answer2.value != null) {
                    setLoadState(LoadState.LOADED)
                    setAnswerCount(countLoadedAnswers())
                }
            }
            is Failure -> {
                Logger.tag("AnswersViewModel")
                Logger.error("createNetworkAudioFile(%s, %s, %s, %s) Failed to download answer", result.error, answerIndex, eventUUID, forProfileUUID, byProfileUUID, audioRecordingMetaData.uuid)
                // One failed download marks the whole load failed and clears the count; answers
                // already stored stay in their slots.
                setLoadState(LoadState.LOAD_FAILED)
                setAnswerCount(null)
            }
        }
    }
    
    /**
     * Counts the answers that have a downloaded file.
     */
    private fun countLoadedAnswers(): Int {
        var count = 0
        if (answer0.value?.file != null) count++
        if (answer1.value?.file != null) count++
        if (answer2.value?.file != null) count++
        return count
    }

}
