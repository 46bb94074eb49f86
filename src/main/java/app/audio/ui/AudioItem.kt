/*
 * Renders one tappable row of an audio list inside a bordered surface, and its middle content is
 * chosen from the state of audioFile. With no file it shows a centered record button; with a file
 * present on disk it shows a play/stop icon and stacked waveforms; otherwise it shows a loading
 * indicator. Playback state comes from isPlaying, which checks the view model's current file
 * against this item by uuid. Taps and long presses on the row go to the caller's callbacks, and a
 * small check badge can be drawn over the top-end corner.
 */
package app.audio.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import app.models.NetworkAudioFile
import components.RoundIconButton as IconBadge
import app.ui.controls.showRecordButton as RecordButton
import app.topbar.AlphaFade as LoadingIndicator
import app.audio.ui2.Waveform
import ui.theme.ThemeColors.resolveColor as themeColor

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AudioItem(
    index: Int,
    audioFile: NetworkAudioFile?,
    showRecordButton: Boolean,
    enabled: Boolean,
    viewModel: AudioPlayerViewModel?,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val mContext = LocalContext.current
    // Only indexes 0 to 2 get a label ("1." to "3."). Any other index, including negative ones,
    // shows empty text, though the Text still takes its place.
    val indexText = when (index) {
        0 -> "1."
        1 -> "2."
        2 -> "3."
        else -> ""
    }

    Surface(
        modifier = Modifier.border(1.dp, themeColor(31), RoundedCornerShape(2.dp)),
        color = themeColor(36)
    ) {
        // The Box lets the optional badge row lie over the content row, because matchParentSize
        // sizes it to this Box.
        Box {
            // With indication set to null, a tap shows no ripple. When enabled is false, both tap
            // and long press are turned off. A non-null onDoubleClick, even an empty one, makes
            // combinedClickable wait out the double-tap timeout before it calls onClick.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(84.dp)
                    .fillMaxWidth()
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onLongClick = onLongClick,
                        onDoubleClick = {},
                        onClick = onClick
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = indexText, style = MaterialTheme.typography.h5)
                if (audioFile == null) {
                    // no audio file
                    Spacer(modifier = Modifier.weight(1f))
                    // The record button gets the same onClick as the row, so tapping either one
                    // runs the same callback. Its isRecording value is fixed at false.
                    RecordButton(
                        isRecording = false,
                        color = themeColor(36),
                        size = 52.dp,
                        needsPermission = false,
                        onClick = onClick
                    )
                    Spacer(modifier = Modifier.weight(1f))
                } else if (audioFile.file != null && audioFile.file.exists()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // isPlaying is called separately for the icon, the description and the
                    // waveform overlay. Each call reads the view model's state, so all three show
                    // the same playback state.
                    Image(
                        imageVector = if (isPlaying(audioFile, viewModel)) Icons.Filled.Stop else Icons.Filled.PlayArrow,
                        contentDescription = if (isPlaying(audioFile, viewModel)) stringResource(R.string.STOP)
                        else stringResource(R.string.PLAY),
                        modifier = Modifier
                            .width(28.dp)
                            .height(28.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A tap stops playback when this item is the one playing.
                                // Otherwise it calls play with this file. With a null viewModel
                                // the tap does nothing.
                                viewModel?.let { if (isPlaying(audioFile, it)) it.stopPlayback() else it.play(mContext, audioFile) }
                            },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color.Red)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Weighted spacers sit on both sides of the waveform Box, so it is centered in
                    // the width left over.
                    Spacer(modifier = Modifier.weight(1f))
                    // Later children draw on top. First comes a flat baseline of 80 zero samples,
                    // then the recording's stored volume samples, then the live waveform in the
                    // primary color, and that last one only while this item is playing.
                    Box {
                        // empty baseline behind the recording's waveform
                        Waveform(List(80) { 0f })
                        Waveform(audioFile.metaData.volumeSamples)
                        // A null viewModel makes isPlaying false, so this block is skipped. The ?:
                        // listOf() turns a null waveform value into an empty list.
                        if (isPlaying(audioFile, viewModel)) {
                            Waveform(
                                viewModel?.waveform?.value ?: listOf(),
                                color = MaterialTheme.colors.primary
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    // file not available yet
                    Spacer(modifier = Modifier.weight(1f))
                    // This branch runs when a file object is missing or the file does not exist on
                    // disk yet.
                    LoadingIndicator(
                        modifier = Modifier
                            .size(44.dp)
                            .padding(4.dp),
                        color = Color.Red,
                        strokeWidth = 2.dp,
                        visible = true
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            if (showRecordButton) {
                Row(
                    modifier = Modifier.matchParentSize(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The empty trailing lambda means tapping the badge does nothing.
                    IconBadge(
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp)
                            .size(20.dp),
                        backgroundColor = Color.DarkGray,
                        icon = Icons.Filled.Check,
                        iconSize = 13.dp
                    ) {}
                }
            }
        }
    }
}

/**
 * Returns true only when all of these hold: the view model is non-null, it has a current file,
 * that file's uuid equals this item's uuid, and its isPlaying state is true. A null audioFile only
 * matches a current file whose metaData or uuid also comes out null.
 */
fun isPlaying(audioFile: NetworkAudioFile?, viewModel: AudioPlayerViewModel?): Boolean {
    return viewModel?.currentAudioFile != null &&
            viewModel.currentAudioFile?.metaData?.uuid ==
            audioFile?.metaData?.uuid && viewModel.isPlaying.value
}
