/*
 * Plays local audio files with a single MediaPlayer and publishes the playing flag, the current
 * file, a partial waveform and a 0-to-1 progress value as Compose state. play stops a running
 * player, prepares and starts the new file, then starts a timer that ticks about 16 times a second
 * and derives waveform and progress from the player position. resetPlayer clears all published
 * state and returns the player to idle; stopPlayback, every failure in play and onCleared go
 * through it. The view model's own monitor keeps resetPlayer and timer ticks from interleaving.
 */
package io.pellario.tbc.viewmodel

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.ViewModel
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import logging.Logger2
import app.models.NetworkAudioFile
import app.coroutines.AudioCompletionListener
import app.coroutines.AudioErrorListener
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.utils.LogUtils

class AudioPlayerViewModel : ViewModel() {
    companion object {
        /**
         * Integer division gives 62 ms, roughly 16 ticks a second, which matches the 16 waveform
         * samples per second assumed in each tick.
         */
        private const val PROGRESS_PERIOD_MILLIS = 1000L / 16L
    }

    /**
     * Volatile so the timer thread sees replacements; a tick does work only while its own Timer is
     * still the one stored here.
     */
    @Volatile
    private var playbackTimer: Timer? = null
    private val mediaPlayerState: MutableState<MediaPlayer> = mutableStateOf(MediaPlayer())
    val isPlaying = mutableStateOf(false)
    private val currentAudioFileState = mutableStateOf<NetworkAudioFile?>(null)
    val waveform = mutableStateOf<List<Float>>(emptyList())
    val progress = mutableStateOf(0f)

    val currentAudioFile: NetworkAudioFile?
        get() = currentAudioFileState.value

    val mediaPlayer: MediaPlayer
        get() = mediaPlayerState.value

    fun play(context: Context, audioFile: NetworkAudioFile) {
        val displayName = audioFile.metaData.uuid
        LogUtils.debug("AudioPlayerViewModel", "play(%s.m4a)", audioFile.metaData.uuid)

        try {

            // Ensure playback stopped
            if (mediaPlayer.isPlaying) {
                LogUtils.debug(
                    "AudioPlayerViewModel",
                    "play(%s.m4a) Audio file already playing, stopping + restarting",
                    displayName
                )
                // stopPlayback ends in resetPlayer, which returns the player to idle so a new data
                // source can be set below.
                stopPlayback()
            }

            mediaPlayer.apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setDataSource(context, Uri.fromFile(audioFile.file))
                setOnCompletionListener(AudioCompletionListener(audioFile, this@AudioPlayerViewModel))
                setOnErrorListener(AudioErrorListener(this@AudioPlayerViewModel))

                LogUtils.debug("AudioPlayerViewModel", "play(%s.m4a) Preparing", displayName)
                // prepare blocks the calling thread until the file is ready; an unreadable file
                // surfaces here as an IOException.
                prepare()

                LogUtils.debug("AudioPlayerViewModel", "play(%s.m4a) Starting", displayName)
                start()
            }


            // State is published only after start succeeds, so a failure leaves isPlaying false
            // and no current file.
            isPlaying.value = true
            currentAudioFileState.value = audioFile

            startProgressTimer()
        } catch (e: IllegalStateException) {
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("play(%s.m4a) Illegal State", e, displayName)
            // Each failure path clears state and resets the player, so the next play starts from
            // idle.
            resetPlayer()
        } catch (e: IOException) {
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("play(%s.m4a) IO Exception", e, displayName)
            resetPlayer()
        } catch (e: Exception) {
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("play(%s.m4a) Exception", e, displayName)
            resetPlayer()
        }
    }

    fun resetPlayer() {
        Logger2.debug("resetPlayer()")
        // Locks the same monitor as each timer tick, so a tick never sees a half-reset player or
        // half-cleared state.
        synchronized(this) {
            playbackTimer?.cancel()
            // Clearing the reference makes any tick still queued on the cancelled timer exit at
            // its identity check.
            playbackTimer = null
            isPlaying.value = false
            currentAudioFileState.value = null
            waveform.value = emptyList()
            progress.value = 0f
            // reset returns the MediaPlayer to idle without releasing it, so the same instance is
            // reused for the next play.
            mediaPlayer.reset()
        }
    }

    override fun onCleared() {
        resetPlayer()
        // After release the player cannot be used again; this runs only when the view model is
        // discarded.
        mediaPlayer.release()
        super.onCleared()
    }

    fun startProgressTimer() {
        // Each call builds a new Timer; ticks from an earlier timer stop doing work once this
        // reference changes.
        playbackTimer = Timer().apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        synchronized(this@AudioPlayerViewModel) {
                            // this@apply is the Timer being built, so each tick compares its own
                            // timer with the current one.
                            if (playbackTimer !== this@apply) return
                            val millisPlayed = mediaPlayer.currentPosition
                            LogUtils.debug(
                                "AudioPlayerViewModel",
                                "Played $millisPlayed ms of audio"
                            )

                            // Nothing is updated while no file is current. Example: 2500 ms played
                            // at playbackSpeed 1.5 gives floor(2500*16*1.5/1000) = 60 samples.
                            currentAudioFile?.metaData?.let { metaData ->
                                val samplesPlayed = kotlin.math.floor(
                                    millisPlayed * 16 * metaData.playbackSpeed / 1000f
                                ).toInt()
                                LogUtils.debug(
                                    "AudioPlayerViewModel",
                                    "Played $samplesPlayed samples"
                                )

                                // Shows the first samplesPlayed volume samples, or the whole list
                                // once playback passes its end.
                                waveform.value = metaData.volumeSamples.let { waveform ->
                                    if (samplesPlayed < waveform.size) {
                                        waveform.subList(0, samplesPlayed)
                                    } else {
                                        waveform
                                    }
                                }

                                val duration = mediaPlayer.duration
                                // Example: 2500 ms of a 10000 ms file gives 0.25; a non-positive
                                // duration yields 0 instead of dividing by it.
                                progress.value = if (duration > 0) {
                                    millisPlayed / duration.toFloat()
                                } else {
                                    0f
                                }
                            }
                        }
                    }
                },
                PROGRESS_PERIOD_MILLIS,
                PROGRESS_PERIOD_MILLIS
            )
        }
    }

    fun stopPlayback() {
        Logger2.debug("stopPlayback()")
        // stop is called only on a playing player; errors are logged, and resetPlayer runs
        // whatever happens.
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
        } catch (e: IllegalStateException) {
            val displayName = currentAudioFile?.metaData?.uuid
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("stopPlayback() Illegal State", e, displayName)
        } catch (e: IOException) {
            val displayName = currentAudioFile?.metaData?.uuid
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("stopPlayback() IO Exception", e, displayName)
        } catch (e: Exception) {
            val displayName = currentAudioFile?.metaData?.uuid
            Logger2.tag("AudioPlayerViewModel")
            Logger2.error("stopPlayback() Exception", e, displayName)
        }
        resetPlayer()
    }
}
