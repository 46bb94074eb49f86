/*
 * Two composable audio panels built on a nullable recorder view model and a nullable player view
 * model. The first overload registers a dispose hook, measures its width and passes everything to
 * AudioPanelContentLambda inside a surface with rounded top corners. The second draws a titled
 * strip with several layers: elapsed and remaining seconds while recording, a 70 dp surface filled
 * by AudioSurfaceContent, and a vertical marker through the middle. On top it shows a spinner, a
 * fixed record button, or a record button that animates from the centre to the right edge as its
 * transition state turns true. Every record tap in the second overload goes through
 * onRecordButtonClick, which receives the transition state and the current answer flag.
 */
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
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.controls.showRecordButton as RecordButton
import app.topbar.AlphaFade as LoadingSpinner
import components.Circle as ColorBar
import ui.shapes.Bar
import java.util.Locale
import android.content.Context
import kotlin.jvm.internal.Ref

/**
 * onRecordingVisibilityChange is handed to the content as its record toggle callback, which
 * receives true when recording starts and false when it stops.
 */
@Composable
fun AudioPanel(
    clip: NetworkAudioFile?,
    onRecordingVisibilityChange: (Boolean) -> Unit,
    playerViewModel: AudioPlayerViewModel?,
    recorderViewModel: AudioRecorderViewModel?
) {
    val context = LocalContext.current

    // The key is the constant true, so the effect runs once when the panel enters composition and
    // is disposed once when it leaves. AudioDisposable must return the DisposableEffectResult that
    // the block requires.
    DisposableEffect(true) {
        AudioDisposable(playerViewModel, recorderViewModel)
    }

    BoxWithConstraints {
        // u is the panel's maximum width in dp as a plain Float; for example, 1080 px at density
        // 2.7 gives 400. The content halves this value to size the live waveform.
        val u = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        Surface(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            color = ThemeColors.resolveColor(33)
        ) {
            AudioPanelContentLambda(recorderViewModel, clip, playerViewModel, u, onRecordingVisibilityChange, context)
        }
    }


}

@Composable
fun AudioPanel(
    title: String,
    requestCode: Int,
    playable: Boolean,
    audioFile: NetworkAudioFile?,
    onRecordOverride: (() -> Unit)? = null,
    playerViewModel: AudioPlayerViewModel?,
    recorderViewModel: AudioRecorderViewModel?
) {
    val context = LocalContext.current
    // This is recomputed on every recomposition. It is true when the given audio file has a file
    // or when the recorder holds an answer for requestCode, and false when both are absent or the
    // recorder is null.
    var hasAnswer = audioFile?.file != null || recorderViewModel?.getAnswer(requestCode) != null
    // remember keeps the value from the first composition, so later changes of hasAnswer do not
    // move the transition. The transition changes only where its targetState is set, and this
    // state object is passed to onRecordButtonClick on each tap.
    val transitionState = remember { MutableTransitionState(hasAnswer) }
    // This transition drives both the button size and its horizontal offset below, animating
    // between the unanswered (false) and answered (true) targets.
    val transition = updateTransition(transitionState, label = "position")
    BoxWithConstraints {
        val maxWidthDp = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = title.uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(bottom = 6.dp),
                    style = MaterialTheme.typography.h4
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (recorderViewModel?.isRecording() == true) {
                        Text(
                            text = recorderViewModel.getElapsedSeconds().toString(),
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color.LightGray,
                            style = MaterialTheme.typography.h6
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    if (recorderViewModel?.isRecording() == true) {
                        // The value is read once so that the text and its color agree: 3 or fewer
                        // seconds shows color 40, while 4 keeps light gray.
                        val countdownRemaining = recorderViewModel.getRemainingSeconds()
                        Text(
                            text = countdownRemaining.toString(),
                            modifier = Modifier.padding(end = 12.dp),
                            color = if (countdownRemaining <= 3) ThemeColors.resolveColor(40) else Color.LightGray,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
            // The children stack in order: the surface first, then the centre marker, then the
            // button layer drawn on top of both.
            Box(contentAlignment = Alignment.Center) {
                Surface(
                    modifier = Modifier.height(70.dp).fillMaxWidth(),
                    color = if (hasAnswer || recorderViewModel?.isRecording() == true) {
                        ThemeColors.resolveColor(6)
                    } else {
                        ThemeColors.resolveColor(5)
                    }
                ) {
                    AudioSurfaceContent(recorderViewModel, requestCode, audioFile, playerViewModel, maxWidthDp.value)
                }
                val lineColor = if (recorderViewModel?.isRecording() == true) ThemeColors.resolveColor(40) else Color.Yellow
                // A 3 dp dot, a 0.8 dp by 70 dp line and another dot form the vertical marker at
                // the panel's centre, matching the surface's height.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ColorBar(lineColor, 3.dp)
                    Bar(color = lineColor, width = 0.8.dp, height = 70.dp)
                    ColorBar(lineColor, 3.dp)
                }
                // playable takes precedence over hasAnswer. A red 50 dp circle with a 32 dp
                // spinner replaces the record button, so no tap handler exists in this state.
                if (playable) {
                    Box(contentAlignment = Alignment.Center) {
                        ColorBar(Color.Red, 50.dp)
                        LoadingSpinner(Modifier.size(32.dp), Color.DarkGray, 2.dp)
                    }
                } else if (hasAnswer) {
                    // When already answered, a 42 dp button sits 12 dp from the right edge with no
                    // animation, the same place the animated branch ends.
                    Row(
                        modifier = Modifier.height(70.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RecordButton(
                            Modifier.padding(end = 12.dp),
                            recorderViewModel != null && recorderViewModel.isRecording(),
                            ThemeColors.resolveColor(5),
                            42.dp,
                            onClick = {
                                onRecordButtonClick(onRecordOverride, recorderViewModel, transitionState, hasAnswer, context, requestCode)
                            }
                        )
                    }
                } else {
                    // The button shrinks from 56 dp to 42 dp as the transition's target becomes
                    // true.
                    val buttonSize by transition.animateDp(transitionSpec = { tween() }, label = "buttonSize") { answered ->
                        if (answered) 42.dp else 56.dp
                    }
                    // Once answered, the button slides from the centre to the right edge.
                    val offset by transition.animateFloat(transitionSpec = { tween() }, label = "offset") { answered ->
                        if (answered) {
                            // This moves the centred button so its right edge lands 12 dp inside
                            // the panel. At 360 dp wide with a 42 dp button, 180 − 21 − 12 = 147
                            // dp, which is 294 px at density 2. buttonSize is read mid-animation,
                            // so the target follows the shrinking size.
                            with(LocalDensity.current) { (maxWidthDp / 2 - buttonSize / 2 - 12.dp).toPx() }
                        } else {
                            0f
                        }
                    }
                    // translationX only shifts where the layer is drawn; the Box still lays the
                    // button out at its centre.
                    RecordButton(
                        Modifier.graphicsLayer(translationX = offset),
                        recorderViewModel != null && recorderViewModel.isRecording(),
                        ThemeColors.resolveColor(5),
                        buttonSize,
                        onClick = {
                            onRecordButtonClick(onRecordOverride, recorderViewModel, transitionState, hasAnswer, context, requestCode)
                        }
                    )
                }
            }
        }
    }
}

/** The record button's tap, handled by [RecordClickHandler]; a tap marks the panel as answered. */
private fun onRecordButtonClick(
    onRecordOverride: (() -> Unit)?,
    recorderViewModel: AudioRecorderViewModel?,
    transitionState: MutableTransitionState<Boolean>,
    hasAnswer: Boolean,
    context: Context,
    requestCode: Int
) = RecordClickHandler(
    onRecordOverride, recorderViewModel, transitionState, Ref.BooleanRef().apply { element = hasAnswer }, context, requestCode
).invoke()
