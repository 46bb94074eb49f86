/*
 * A callback that stops playback first, if a model exists, so it ends before tab 1 is selected.
 */
package app.audio.ui2

import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import androidx.compose.runtime.MutableState

class StopAndSetStateOneAction(
    val model: AudioPlayerViewModel?,
    val state: MutableState<Int>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        model?.stopPlayback()
        setSelectedTab(1, state)
    }
}
