/*
 * Records microphone audio into one of four slots, turns the live amplitude into a waveform and
 * stores the finished take as a NetworkAudioFile with reduced volume samples. startRecording sets
 * up the shared MediaRecorder and starts a Timer. The timer's task reads the peak amplitude every
 * UPDATE_FREQUENCY milliseconds, appends a normalized sample and counts down the seconds left.
 * When the countdown runs out, or stopRecording is called from outside, the recording stops. Its
 * samples are then reduced to REDUCED_SAMPLES_SIZE values and the result goes into the slot chosen
 * at start. resetRecorder runs after every stop and failure, clearing the timer, samples and file
 * so the recorder can be set up again.
 */
package io.pellario.tbc.viewmodel

import android.content.Context
import android.media.MediaRecorder
import androidx.lifecycle.ViewModel
import io.pellario.tbc.model.AudioRecordingMetaData
import java.io.File
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.floor
import logging.Logger
import app.models.NetworkAudioFile
import androidx.compose.runtime.mutableStateOf
import app.utils.LogUtils

class AudioRecorderViewModel : ViewModel() {
    
    companion object {
        private const val LOG_TAG = "AudioRecorderViewModel"
        /**
         * Timer period in milliseconds: 1000 / 62 gives about 16 ticks per second, which is why
         * sample counts are divided by 16 to get seconds.
         */
        private const val UPDATE_FREQUENCY = 62L
        private const val REDUCED_SAMPLES_SIZE = 80
        /**
         * Amplitudes are clamped to MAX_AMPLITUDE and divided by it, and anything under
         * IGNORED_AMPLITUDE counts as silence, so normalized samples lie between 0 and 1.
         */
        private const val MAX_AMPLITUDE = 10000f
        private const val IGNORED_AMPLITUDE = 25f

        // Recording slots
        private const val ANSWER_1 = 1
        private const val ANSWER_2 = 2
        private const val ANSWER_3 = 3
        /**
         * DAY_1 is a fourth slot with a 10 second limit, and its result goes to defaultAnswer
         * instead of the numbered answers.
         */
        private const val DAY_1 = 4
    }

    private var outputFile: File? = null
    /**
     * One MediaRecorder serves every take of this view model; resetRecorder returns it to its
     * initial state between takes and onCleared releases it.
     */
    private val recorder: MediaRecorder = MediaRecorder()
    /**
     * Replaced on each start; its task runs on the timer's own background thread, so the state
     * values below are also written from there.
     */
    private var timer: Timer? = null
    
    private val recordingState = mutableStateOf(false)
    val displaySamples = mutableStateOf<List<Float>?>(null)
    /**
     * One normalized amplitude per timer tick; null when no recording is active, in which case
     * appendVolumeSample adds nothing.
     */
    private val volumeSamples = mutableStateOf<List<Float>?>(null)
    private val elapsedSeconds = mutableStateOf(0)
    private val remainingSeconds = mutableStateOf(30)
    private val sampleRate: Int = 44100
    /**
     * 16 bits per sample at 44100 Hz gives 705600 bits per second.
     */
    private val bitRate: Int = sampleRate * 16
    
    val defaultAnswer = mutableStateOf<NetworkAudioFile?>(null)
    private val answer1 = mutableStateOf<NetworkAudioFile?>(null)
    private val answer2 = mutableStateOf<NetworkAudioFile?>(null)
    private val answer3 = mutableStateOf<NetworkAudioFile?>(null)
    /**
     * Counts filled slots among answer1 to answer3 only; defaultAnswer is not included.
     */
    private val answerCount = mutableStateOf(0)
    /**
     * Set at start and read by the timer and stopRecording to pick the time limit and the target
     * slot.
     */
    private var recordingSlot: Int = ANSWER_1

    fun isRecording(): Boolean = recordingState.value

    fun getElapsedSeconds(): Int = elapsedSeconds.value

    fun getRemainingSeconds(): Int = remainingSeconds.value

    fun getDefaultAnswer(): NetworkAudioFile? = defaultAnswer.value

    /**
     * Indices are the slot numbers 1 to 3, not 0-based; any other value, DAY_1 included, gives
     * null.
     */
    fun getAnswer(index: Int): NetworkAudioFile? = when(index) {
        ANSWER_1 -> answer1.value
        ANSWER_2 -> answer2.value
        ANSWER_3 -> answer3.value
        else -> null
    }

    fun getAnswers(): List<NetworkAudioFile?> = listOf(
            answer1.value,
            answer2.value,
            answer3.value)

    fun startRecording(context: Context, timeSlot: Int, filename: String) {
        Logger.debug("startRecording()")
        try {
            recordingSlot = timeSlot
            outputFile = File(context.filesDir, filename)
            
            // The waveform starts as REDUCED_SAMPLES_SIZE zeros and the sample list starts empty,
            // so appendVolumeSample has non-null lists to extend.
            displaySamples.value = List(REDUCED_SAMPLES_SIZE) { 0.0f }
            volumeSamples.value = emptyList()

            elapsedSeconds.value = 0
            // The limit is 30 seconds for answer slots and 10 for DAY_1; any other slot throws,
            // and the generic catch turns that into a logged reset with nothing recorded.
            remainingSeconds.value = when (timeSlot) {
                ANSWER_1, ANSWER_2, ANSWER_3 -> 30
                DAY_1 -> 10
                else -> throw NullPointerException()
            }

                // MediaRecorder requires this order: source, then output format, then encoder,
                // settings and output file, then prepare and start; a setter called out of order
                // throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
                recorder.setAudioEncodingBitRate(bitRate)
                recorder.setAudioSamplingRate(sampleRate)
                recorder.setAudioChannels(1)
                recorder.setOutputFile("${context.filesDir.absolutePath}/$filename")

                recorder.prepare()
                recorder.start()
                
                // Recording state and the timer are set only after start succeeds, so an earlier
                // failure leaves both untouched.
                recordingState.value = true
                startTimer()

        } catch (error: IllegalStateException) {
            Logger.tag(LOG_TAG)
            Logger.error("record() Illegal State Exception", error)
            resetRecorder()
        } catch (error: IOException) {
            Logger.tag(LOG_TAG)
            Logger.error("record() IOException", error)
            resetRecorder()
        } catch (error: Exception) {
            Logger.tag(LOG_TAG)
            Logger.error("record() Exception", error)
            resetRecorder()
        }
    }

    private fun startTimer() {
        Logger.debug("startTimer()")
        timer = Timer()
        try {
                timer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        try {
                            // maxAmplitude returns the peak since the previous call, so each tick
                            // samples the loudest point of the last period.
                            val normalizedAmplitude = normalizeAmplitude(recorder.maxAmplitude)
                            appendVolumeSample(normalizedAmplitude)

                            // Once the seconds left fall below 1, the tick
                            // stops and stores the recording, which also cancels this timer.
                            if (remainingSeconds.value < 1) {
                                stopRecording()
                            } else {
                                // Elapsed time comes from the sample count, not wall time: 160
                                // samples / 16 = 10 seconds, leaving 20 for an answer slot or 0
                                // for DAY_1, which then stops on the next tick.
                                val duration = volumeSamples.value?.size?.div(16f)

                                duration?.toInt()?.let {
                                    elapsedSeconds.value = it
                                    remainingSeconds.value = when (recordingSlot) {
                                        ANSWER_1, ANSWER_2, ANSWER_3 -> 30 - elapsedSeconds.value
                                        DAY_1 -> 10 - elapsedSeconds.value
                                        else -> throw NullPointerException()
                                    }
                                }
                            }
                        } catch (error: Exception) {
                            Logger.tag(LOG_TAG)
                            Logger.error("startTimer() run() Exception: ", error)
                            // Any failure inside a tick cancels the timer and resets the recorder,
                            // dropping the take without storing it.
                            resetRecorder()
                        }
                    }
                }, UPDATE_FREQUENCY, UPDATE_FREQUENCY)
        } catch (error: Exception) {
            Logger.tag(LOG_TAG)
            Logger.error("startTimer() Exception: ", error)
            resetRecorder()
        }
    }

    private fun appendVolumeSample(sample: Float) {
        val currentSamples = volumeSamples.value
        if (currentSamples != null) {
            volumeSamples.value = currentSamples + sample
        }

        val currentDisplaySamples = displaySamples.value
        if (currentDisplaySamples != null) {
            val currentVolumeSamples = volumeSamples.value
            if (currentVolumeSamples != null) {
                // Shows the latest samples, padded with the leading display samples until enough are recorded
                val updatedDisplaySamples = if (currentVolumeSamples.size > REDUCED_SAMPLES_SIZE) {
                    // Above REDUCED_SAMPLES_SIZE only the newest 80 samples are shown: with 100
                    // samples, indices 20 to 99.
                    val startIndex = currentVolumeSamples.size - REDUCED_SAMPLES_SIZE
                    currentVolumeSamples.slice(startIndex until startIndex + REDUCED_SAMPLES_SIZE)
                } else {
                    // With k samples so far, the first 80 - k entries of the previous display list
                    // follow them, so the size stays 80; at exactly 80 the slice is empty.
                    currentVolumeSamples + currentDisplaySamples.slice(0..currentDisplaySamples.size-currentVolumeSamples.size-1)
                }
                displaySamples.value = updatedDisplaySamples
            }
        }
    }

    private fun normalizeAmplitude(amplitude: Int): Float {
        var normalizedAmplitude: Float
        LogUtils.debug(LOG_TAG, "Raw volume level is $amplitude")

        val amplitudeFloat = amplitude.toFloat()
        // For example, 20 gives 0, 5000 gives 0.5, and 15000 is clamped to 10000 and gives 1.0.
        normalizedAmplitude = if (amplitudeFloat < IGNORED_AMPLITUDE) {
            0.0f
        } else {
            if (amplitudeFloat > MAX_AMPLITUDE) {
                MAX_AMPLITUDE
            } else {
                amplitudeFloat
            } / MAX_AMPLITUDE
        }

        if (normalizedAmplitude > 0) {
            LogUtils.debug(LOG_TAG, "Normalized volume level is $normalizedAmplitude")
        }

        return normalizedAmplitude
    }

    /**
     * Synchronized with stopRecording and onCleared because it runs from the timer thread as well
     * as from other callers; exceptions are only logged.
     */
    @Synchronized
    private fun resetRecorder() {
        Logger.debug("resetRecorder()")
        try {
            Logger.debug("resetTimer()")
            timer?.cancel()
            timer = null

            recordingState.value = false
            outputFile = null
            displaySamples.value = null
            volumeSamples.value = null

            // reset returns the MediaRecorder to its initial state so startRecording can set it up
            // again.
            recorder.reset()
        } catch (e: Exception) {
            Logger.tag(LOG_TAG)
            Logger.error("resetRecorder() Exception: ", e)
        }
    }

    fun reduceSamples(): Pair<List<Float>, Double> {

        val originalSamples = volumeSamples.value

        return if (originalSamples == null) {
            Pair(emptyList(), 1.0)
        } else {
            // Ratio of target length to original length, below 1 when reduction happens: 160
            // samples give 0.5.
            val reductionFactor = REDUCED_SAMPLES_SIZE.toDouble() / originalSamples.size
            LogUtils.debug(LOG_TAG, "Recording Length: %s seconds", originalSamples.size / 16.0)
            LogUtils.debug(LOG_TAG, "volumeSamples.size: %s", originalSamples.size)
            LogUtils.debug(LOG_TAG, "reductionFactor: %s", reductionFactor)

            // Short takes come back unchanged with factor 1.0; an empty list also ends here.
            if (originalSamples.size <= REDUCED_SAMPLES_SIZE) {
                LogUtils.debug(LOG_TAG, "No reduction needed - returning original samples")
                Pair(originalSamples, 1.0)
            } else {
                val reducedSamples = mutableListOf<Float>()
                for (index in 0 until REDUCED_SAMPLES_SIZE) {
                    // Each output index averages an inclusive window from floor(i / factor) to
                    // ceil((i + 1) / factor): with factor 0.5, index 0 covers samples 0 to 2, and
                    // index 79 covers 158 to 160, clipped to 158 to 159.
                    val startIndex = floor(index / reductionFactor).toInt()
                    val endIndex = ceil((index + 1) / reductionFactor).toInt()
                    val sampleSlice = if (endIndex <= originalSamples.lastIndex) {
                        originalSamples.slice(startIndex..endIndex)
                    } else {
                        originalSamples.slice(startIndex..originalSamples.lastIndex)
                    }
                    // The window always holds at least one element, because floor(i * size / 80)
                    // stays below size for i under 80.
                    val averageValue = sampleSlice.reduce { sum, sample -> sum + sample } / sampleSlice.size
                    reducedSamples.add(averageValue)
                }

                Logger.debug("reducedSamples.size: ${reducedSamples.size}")
                Pair(reducedSamples, reductionFactor)
            }
        }
    }


    /**
     * Also called by the timer when time runs out, so it is synchronized with resetRecorder.
     */
    @Synchronized
    fun stopRecording() {
        Logger.debug("stopRecording()")
        try {
            // If stop throws, the catch blocks only log, nothing is stored, and the reset below
            // still runs.
            recorder.stop()
            
            // This must run before resetRecorder, which nulls volumeSamples and outputFile.
            val recordingMetaData = reduceSamples()
            // Each take gets a fresh random UUID, and the reduced samples and factor travel with
            // the file as metadata.
            val networkAudioFile = NetworkAudioFile(outputFile, AudioRecordingMetaData(UUID.randomUUID().toString(), recordingMetaData.first, recordingMetaData.second))
            
            when (recordingSlot) {
                ANSWER_1 -> answer1.value = networkAudioFile
                ANSWER_2 -> answer2.value = networkAudioFile
                ANSWER_3 -> answer3.value = networkAudioFile
                DAY_1 -> defaultAnswer.value = networkAudioFile
            }
            
            var count = if (answer1.value != null) 1 else 0
            if (answer2.value != null) count++
            if (answer3.value != null) count++
            answerCount.value = count

        } catch (error: IllegalStateException) {
            Logger.tag(LOG_TAG)
            Logger.error("stopRecording() Illegal State Exception", error)
        } catch (error: IOException) {
            Logger.tag(LOG_TAG)
            Logger.error("stopRecording() IO Exception", error)
        } catch (error: Exception) {
            Logger.tag(LOG_TAG)
            Logger.error("stopRecording() Exception", error)
        }
        // Runs whether or not the stop succeeded, cancelling the timer and leaving the recorder
        // ready for the next take.
        resetRecorder()
    }

    fun clearAnswers() {
        defaultAnswer.value = null
        answer1.value = null
        answer2.value = null
        answer3.value = null
        answerCount.value = 0
        // This also aborts any recording in progress without storing it.
        resetRecorder()
    }

    @Synchronized
    override fun onCleared() {
        resetRecorder()
        // A released recorder can't be used again, so this must come after the reset.
        recorder.release()
        super.onCleared()
    }

    fun reRecordAnswer(context: Context, slot: Int) {
        // Only answer slots 1 to 3 are handled; any other slot does nothing. The slot is cleared
        // first, so getAnswer returns null for it while the new take records to that slot's fixed
        // file name.
        when (slot) {
            ANSWER_1 -> {
                answer1.value = null
                startRecording(context, ANSWER_1, "newAnswer1.m4a")
            }
            ANSWER_2 -> {
                answer2.value = null
                startRecording(context, ANSWER_2, "newAnswer2.m4a")
            }
            ANSWER_3 -> {
                answer3.value = null
                startRecording(context, ANSWER_3, "newAnswer3.m4a")
            }
        }
    }
}
