/*
 * Chooses what fills the panel surface: a live waveform while recording, otherwise a player for
 * the recorder's default answer in color 40, otherwise a player for the given clip, otherwise
 * nothing.
 */
package app.audio.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import app.models.NetworkAudioFile
import ui.theme.ThemeColors

@Composable
internal fun RecorderContentLambda(
    recorderViewModel: AudioRecorderViewModel?,
    clip: NetworkAudioFile?,
    playerViewModel: AudioPlayerViewModel?,
    panelWidth: Float,
) {
    if (recorderViewModel?.isRecording() == true) {
        val ds = recorderViewModel.displaySamples.value
        // Before any samples exist, the surface stays empty.
        if (ds != null) {
            Row {
                // The waveform fills the left half and a spacer fills the right, so the last bar
                // ends at the centre marker; for example, at 400 wide each half is 200 dp.
                val halfWidth = panelWidth / 2
                Waveform(ds, halfWidth)
                Spacer(Modifier.width(halfWidth.dp))
            }
        }
    }
    else if (recorderViewModel?.getDefaultAnswer() != null) {
        recorderViewModel.getDefaultAnswer()?.let { da ->
            PlayerContent(da, ThemeColors.resolveColor(40), viewModel = playerViewModel)
        }
    }
    else if (clip != null) {
        PlayerContent(clip, viewModel = playerViewModel)
    }
}
