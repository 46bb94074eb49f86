/*
 * Callable action that stops playback if a player exists, then calls setSelectedTab with 1 and the
 * shared position state.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

class PlaybackResetAction(
    val player: AudioPlayerViewModel?,
    val positionState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // A null player skips stopping, but setSelectedTab still runs.
        player?.stopPlayback()
        setSelectedTab(1, positionState)
    }
}
