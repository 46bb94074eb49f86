/*
 * Stops the player if one is present, then calls setSelectedTab with 2 and the shared result
 * state.
 */
package app.audio.ui2

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.AudioPlayerViewModel

internal class StopPlaybackAction(
    private val player: AudioPlayerViewModel?,
    private val resultState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        player?.stopPlayback()
        setSelectedTab(2, resultState)
    }
}
