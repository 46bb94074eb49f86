/*
 * Draws a player for one audio file as stacked layers: a flat baseline, the file's stored volume
 * samples, and on top either the view model's live waveform, which stops playback when tapped, or
 * a round white button that starts it. isCurrentlyPlaying picks the top layer by matching metadata
 * uuids and checking the playing flag. With a null view model the button still shows, but taps do
 * nothing.
 */
package app.audio.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.models.NetworkAudioFile
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow

@Composable
fun PlayerContent(
    networkAudioFile: NetworkAudioFile,
    color: Color = MaterialTheme.colors.primary,
    compact: Boolean = true,
    viewModel: AudioPlayerViewModel?
) {
    // Composition locals can only be read during composition, so the context is captured here and
    // then used by the tap lambda that calls play.
    val context = LocalContext.current

    // Cleanup on dispose
    DisposableEffect(true) {
        // The key true never changes, so the effect is set up once on entering composition, and
        // the returned result's dispose step runs only when PlayerContent leaves it.
        PlaybackDisposable(viewModel)
    }

    // The Box draws later children over earlier ones, so the live waveform or the play button sits
    // above both sample rows; those two have opposite conditions.
    Box {
        // Flat baseline of 80 silent samples
        Row(modifier = Modifier.fillMaxWidth()) {
            // Compact mode centres each row with equal weighted spacers on both sides; otherwise
            // the row starts after a fixed 12 dp gap and has no trailing spacer.
            if (compact) Spacer(modifier = Modifier.weight(1f)) else Spacer(modifier = Modifier.width(12.dp))
            Waveform(samples = List(80) { 0f })
            if (compact) Spacer(modifier = Modifier.weight(1f))
        }

        Row(modifier = Modifier.fillMaxWidth()) {
            if (compact) Spacer(modifier = Modifier.weight(1f)) else Spacer(modifier = Modifier.width(12.dp))
            // No color is passed, so these stored samples use Waveform's default color, while the
            // live layer below uses color.
            Waveform(samples = networkAudioFile.metaData.volumeSamples)
            if (compact) Spacer(modifier = Modifier.weight(1f))
        }

        if (isCurrentlyPlaying(networkAudioFile, viewModel)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A tap anywhere on the live row stops playback; indication null gives no
                        // ripple, and the remembered interaction source survives recomposition.
                        viewModel?.stopPlayback()
                    }
            ) {
                if (compact) Spacer(modifier = Modifier.weight(1f)) else Spacer(modifier = Modifier.width(12.dp))
                // Falls back to an empty list when the waveform or its value is null.
                Waveform(samples = viewModel?.waveform?.value ?: emptyList(), color = color)
                if (compact) Spacer(modifier = Modifier.weight(1f))
            }
        }

        if (!isCurrentlyPlaying(networkAudioFile, viewModel)) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    modifier = Modifier
                        .width(58.dp)
                        .height(58.dp)
                        .clip(CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The state is checked again at tap time, then playback either stops
                            // or starts for this file with the captured context.
                            if (isCurrentlyPlaying(networkAudioFile, viewModel)) {
                                viewModel?.stopPlayback()
                            } else {
                                viewModel?.play(context, networkAudioFile)
                            }
                        },
                    color = Color.White
                ) {
                    Column(
                        modifier = Modifier.width(32.dp).height(32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            if (isCurrentlyPlaying(networkAudioFile, viewModel)) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            "",
                            modifier = Modifier.width(32.dp).height(32.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }
}

// True when the player has this file loaded and is currently playing it
private fun isCurrentlyPlaying(networkAudioFile: NetworkAudioFile, viewModel: AudioPlayerViewModel?): Boolean {
    // A null view model or no loaded file gives false; a matching uuid while paused also gives
    // false, so the play button stays visible.
    if (viewModel != null && viewModel.currentAudioFile != null) {
        val identity = viewModel.currentAudioFile?.metaData?.uuid
        if (identity == networkAudioFile.metaData.uuid && viewModel.isPlaying.value) {
            return true
        }
    }
    return false
}
