package app.audio.ui2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.AudioRecorderViewModel
import ui.theme.ThemeColors

@Composable
fun AudioPanel(
    clip: NetworkAudioFile?,
    onRecordingVisibilityChange: (Boolean) -> Unit,
    playerViewModel: AudioPlayerViewModel?,
    recorderViewModel: AudioRecorderViewModel?
) {
    val context = LocalContext.current

    // The constant key creates the disposable once, when the panel enters composition. Later
    // recompositions with different view models do not recreate it.
    DisposableEffect(true) {
        AudioDisposable(playerViewModel, recorderViewModel)
    }

    BoxWithConstraints {
        // Panel width in dp as a plain Float. For example, 1080 px at density 2.625 gives about
        // 411.4.
        val u = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        Surface(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            color = ThemeColors.resolveColor(33)
        ) {
            AudioPanelContentLambda(recorderViewModel, clip, playerViewModel, u, onRecordingVisibilityChange, context)
        }
    }


}
