package app.audio.ui2

import androidx.compose.runtime.DisposableEffectResult
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel

/** Stops playback, and a recording still running, when the audio panel leaves the screen. */
class AudioDisposable(
    private val playerViewModel: AudioPlayerViewModel?,
    private val recorderViewModel: AudioRecorderViewModel?
) : DisposableEffectResult {
    override fun dispose() {
        playerViewModel?.stopPlayback()
        if (recorderViewModel?.isRecording() == true) recorderViewModel.stopRecording()
    }
}

/** Stops playback when the player leaves the screen. */
class PlaybackDisposable(private val viewModel: AudioPlayerViewModel?) : DisposableEffectResult {
    override fun dispose() {
        viewModel?.stopPlayback()
    }
}
