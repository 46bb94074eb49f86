/*
 * Chooses what one audio item shows, taking the first case that matches. It shows a live waveform
 * while the recorder is recording and has display samples. Failing that, it plays the recorder's
 * answer for itemIndex, or else the stored recording if it has a file. When no case matches, it
 * shows nothing.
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
import ui.theme.ThemeColors.resolveColor

@Composable
fun AudioSurfaceContent(
    recorderViewModel: AudioRecorderViewModel?,
    itemIndex: Int,
    recording: NetworkAudioFile?,
    playerViewModel: AudioPlayerViewModel?,
    spacing: Float
) {
        if (recorderViewModel?.isRecording() == true && recorderViewModel.displaySamples.value != null) {
            val samples = recorderViewModel.displaySamples.value
            // displaySamples.value is read a second time here, so it is checked for null again
            // before use.
            if (samples != null) {
                Row {
                    // The spacing is split between the waveform and a trailing spacer; for
                    // example, spacing 8f gives Waveform 4f and leaves a 4 dp gap.
                    val halfSpacing = spacing / 2
                    Waveform(samples, halfSpacing)
                    Spacer(Modifier.width(halfSpacing.dp))
                }
            }
        } else if (recorderViewModel?.getAnswer(itemIndex) != null) {
            // A freshly recorded answer takes precedence over the stored recording
            val answer = recorderViewModel.getAnswer(itemIndex)
            if (answer != null) {
                PlayerContent(
                    answer,
                    resolveColor(40, false),
                    false,
                    playerViewModel
                )
            }
        } else if (recording?.file != null) {
            PlayerContent(
                recording,
                resolveColor(40, false),
                false,
                playerViewModel
            )
        }
}
