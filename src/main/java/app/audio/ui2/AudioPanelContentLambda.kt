/*
 * Lays out the body of the first panel: a 16 dp top gap, then an optional block holding the
 * waveform or player surface, its centre marker and a counter row. Below that come the record
 * toggle and a 16 dp bottom gap. The optional block appears only when something can be shown,
 * while the toggle is always present and is rebuilt as a new RecordToggleAction on each
 * recomposition.
 */
package app.audio.ui2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import app.ui.controls.showRecordButton
import ui.shapes.Bar
import components.Circle as Dot
import ui.theme.ThemeColors

@Composable
internal fun AudioPanelContentLambda(
    recorderViewModel: AudioRecorderViewModel?,
    clip: NetworkAudioFile?,
    playerViewModel: AudioPlayerViewModel?,
    panelWidth: Float,
    onRecordToggle: (Boolean) -> Unit,
    context: Context,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(16.dp))
        val isRecording = recorderViewModel?.isRecording() == true
        // The block is shown while recording, when the recorder holds a default answer, or when a
        // clip was passed. Otherwise only the toggle button and the two gaps remain.
        if (isRecording || recorderViewModel?.getDefaultAnswer() != null || clip != null) {

            Box(contentAlignment = Alignment.Center) {
                // RecorderContentLambda picks the surface's content in the same order as this
                // condition: recording first, then the default answer, then the clip.
                Surface(Modifier.height(70.dp).fillMaxWidth(), color = ThemeColors.resolveColor(34)) {
                    RecorderContentLambda(recorderViewModel, clip, playerViewModel, panelWidth)
                }
                // The marker is gray when idle and color 40 while recording.
                var btnColor: Color = Color.Gray
                if (isRecording) {
                    btnColor = ThemeColors.resolveColor(40)
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Dot(btnColor, 3.dp)
                    Bar(color = btnColor, width = 0.8.dp, height = 70.dp)
                    Dot(btnColor, 3.dp)
                }
            }
            // The 16 dp row is laid out even when empty, so within this block, starting or
            // stopping a recording does not shift the button below.
            Row(Modifier.height(16.dp).fillMaxWidth()) {
                if (recorderViewModel?.isRecording() == true) {
                    Spacer(Modifier.width(16.dp))
                    Text(recorderViewModel.getElapsedSeconds().toString(), style = MaterialTheme.typography.h6)
                    Spacer(Modifier.weight(1f))
                    // The remaining-limit text switches to color 40 once remainingSeconds is 3 or less.
                    Text(
                        recorderViewModel.getRemainingSeconds().toString(),
                        color = if (recorderViewModel.getRemainingSeconds() <= 3) ThemeColors.resolveColor(40) else Color.White,
                        style = MaterialTheme.typography.h6
                    )
                    Spacer(Modifier.width(16.dp))
                }
            }
        }

        // The click target is a new RecordToggleAction each time, holding the current view model,
        // callback and context.
        showRecordButton(
            isRecording = isRecording,
            color = ThemeColors.resolveColor(33),
            size = 58.dp,
            onClick = RecordToggleAction(recorderViewModel, onRecordToggle, context)
        )


        Spacer(Modifier.height(16.dp))
    }
}
