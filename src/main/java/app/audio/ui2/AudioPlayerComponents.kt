/*
 * Renders a tappable circular play/pause control for one network audio file, driven by an optional
 * player view model. The same isCurrentlyPlaying check decides three things: what a tap does,
 * which icon is drawn, and whether the foreground ring shows the model's progress. A tap either
 * stops playback or starts this file, then calls onClick. Leaving composition stops the model's
 * playback. Layers are drawn in order: full grey ring, progress ring, white circle, then the icon
 * or loading indicator.
 */
package app.audio.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import app.models.NetworkAudioFile
import components.Circle as PlayerBackground
import app.topbar.AlphaFade as LoadingIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * Displays a play/pause button with a progress ring.
 */
@Composable
fun AudioPlayerButton(
    audioFile: NetworkAudioFile?,
    viewModel: AudioPlayerViewModel?,
    onClick: () -> Unit
) {
    // The context is read here during composition because the click lambda is not composable; it
    // is captured for vm.play.
    val context = androidx.compose.ui.platform.LocalContext.current

    // The key is constant, so onDispose fires only when the button leaves composition, and it
    // stops the model whatever file it is playing.
    DisposableEffect(true) {
        onDispose { viewModel?.stopPlayback() }
    }
    
    Box(
        modifier = androidx.compose.ui.Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // If either the file or the model is null, a tap does nothing, not even onClick.
                audioFile?.let { file ->
                    viewModel?.let { vm ->
                        if (isCurrentlyPlaying(file, vm)) {
                            // This branch runs only when this exact file is playing. A different
                            // file, a paused one or none at all falls to play instead.
                            vm.stopPlayback()
                        } else {
                            vm.play(context, file)
                        }
                        // onClick always runs after the model has been told to stop or play.
                        onClick()
                    }
                }
            },
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) {
        // ✅ Background Ring
        CircularProgressIndicator(
            progress = 1f, // Always full
            modifier = androidx.compose.ui.Modifier.size(65.dp),
            color = Color.Gray,
            strokeWidth = 5.dp
        )

        // ✅ Progress Ring (only when playing)
        CircularProgressIndicator(
            progress = if (isCurrentlyPlaying(audioFile, viewModel)) viewModel?.progress?.value ?: 0f else 0f,
            modifier = androidx.compose.ui.Modifier.size(65.dp),
            strokeWidth = 5.dp
        )

        // Background drawn behind the icon
        PlayerBackground(Color.White, 58.dp)

        // ✅ Play/Pause Icon
        if (audioFile == null) {
            // No audio file: show the loading indicator instead
            LoadingIndicator(
                androidx.compose.ui.Modifier.size(28.dp),
                Color.Black,
                2.dp
            )
        } else {
            // The icon is shown only when a file exists, and it shows Pause only while this file
            // is the one playing.
            Image(
                if (isCurrentlyPlaying(audioFile, viewModel)) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = "",
                modifier = androidx.compose.ui.Modifier.size(36.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Helper function to check if the audio file is currently playing.
 */
fun isCurrentlyPlaying(audioFile: NetworkAudioFile?, viewModel: AudioPlayerViewModel?): Boolean {
    // This is true only when both arguments are non-null, the model's current file has the same
    // metaData.uuid, and isPlaying is true. For example, with file A loaded but paused, this is
    // false, so tapping A calls play rather than stop.
    return audioFile != null && viewModel?.currentAudioFile != null && viewModel.currentAudioFile?.metaData?.uuid == audioFile.metaData.uuid && viewModel.isPlaying.value
}
