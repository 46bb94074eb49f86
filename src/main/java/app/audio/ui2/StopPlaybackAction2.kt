/*
 * Click action that stops any playback, then selects tab 0 in the index state.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

class StopPlaybackAction2(
    private val playerViewModel: AudioPlayerViewModel?,
    private val index: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Without a player view model, only the tab change happens.
        playerViewModel?.stopPlayback()
        setSelectedTab(0, index)
    }
}
