/*
 * Shows one media item full screen: an image with pinch zoom, or a video player, under a caption
 * overlay and above a bottom row of round buttons. Two boolean transitions drive all animation:
 * caption visibility fades the black backdrop and the text, and zoom state moves scale and offset
 * toward targets that the gesture handler writes. Zoom responds only once the caption has fully
 * faded out, and lifting every pointer sends the image back to its unzoomed state. The info button
 * toggles the caption, the close button pauses any video and then calls onMinimize, and the
 * buttons take their opacity from fraction.
 */
package app.ui.media

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloseFullscreen
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.RoundIconButton
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.utils.DateUtils.utcZone as UTCZone
import app.utils.DateUtils.startOfMonth
import app.utils.DateUtils.startOfYear
import app.utils.DateUtils.yearsFromNow as yearsUntil
import io.pellario.tbc.R
import io.pellario.tbc.model.InstagramMediaItem
import io.pellario.tbc.model.InstagramMediaType
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import ui.theme.ThemeColors.resolveColor as placeholderColor
import com.google.android.exoplayer2.ExoPlayer as VideoPlayerController
import com.google.android.exoplayer2.util.Util
import app.exo.ui.rememberExoPlayer as videoPlayer

/**
 * fraction is the opacity for the buttons, and onImageLoaded fires on both success and error, so a
 * caller waiting on it is released even when the image fails.
 */
@Composable
fun InstagramDetailView(
    modifier: Modifier = Modifier,
    item: InstagramMediaItem?,
    fraction: Float,
    onImageLoaded: () -> Unit,
    onMinimize: () -> Unit
) {
    val context = LocalContext.current
    // Starts hidden; remember keeps the state across recompositions, and updateTransition animates
    // toward whatever targetState is set.
    val captionVisibleState = remember { MutableTransitionState(false) }
    val captionTransition = updateTransition(captionVisibleState)

    // Black backdrop reaches 70% opacity when the caption is shown and fades to fully clear when
    // hidden.
    val captionBackgroundAlpha by captionTransition.animateFloat(
        transitionSpec = { CaptionBackgroundAlphaSpec.spec() },
        label = "captionBackgroundAlpha"
    ) { visible -> if (visible) 0.7f else 0f }
    // The gesture handler reads this value, so zoom only starts once the fade-out has finished at
    // exactly 0, not while it is still fading.
    val captionAlpha by captionTransition.animateFloat(
        transitionSpec = { CaptionAlphaSpec.spec() },
        label = "captionAlpha"
    ) { visible -> if (visible) 1f else 0f }

    // Raw gesture targets; the drawn values come from zoomTransition, which animates toward these.
    var zoomScale by remember { mutableStateOf(1f) }
    var imageOffset by remember { mutableStateOf(Offset.Zero) }
    val zoomState = remember { MutableTransitionState(false) }
    val zoomTransition = updateTransition(zoomState)
    // While zoomed, the target follows zoomScale, so each pinch update re-aims the running
    // animation; when unzoomed, it returns to 1.
    val animatedZoomScale by zoomTransition.animateFloat(
        transitionSpec = { ImageScaleSpec.spec() },
        label = "imageScale"
    ) { zoomed -> if (zoomed) zoomScale else 1f }

    // Offset mirrors the scale: it tracks the accumulated pan while zoomed and returns to Zero
    // when unzoomed.
    val imageOffsetAnim by zoomTransition.animateOffset(
        transitionSpec = { ImageOffsetSpec.spec() },
        label = "imageOffset"
    ) { zoomed -> if (zoomed) imageOffset else Offset.Zero }

    // Only picks the icon (Pause when true) and flips on each tap; it never reads the player's
    // actual state.
    var videoControlsVisible by remember { mutableStateOf(true) }

    // All remember and transition calls come before this early return, so they run on every
    // composition whether or not an item is present.
    if (item == null) {
        Box(modifier = modifier.fillMaxSize().background(placeholderColor(30, false)))
        return
    }

    // Reset to null on each composition and set again only in the video branch; the button lambdas
    // below capture this variable.
    var player: VideoPlayerController? = null
    Box(modifier = modifier.fillMaxSize().background(Color.Transparent)) {
        // Any other media type draws no media, leaving just the overlay and the buttons.
        when (item.media_type) {
            InstagramMediaType.IMAGE, InstagramMediaType.CAROUSEL_ALBUM -> {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(item.media_url).build(),
                    contentDescription = "",
                    modifier = Modifier
                        .background(Color.Transparent, RectangleShape)
                        .fillMaxSize()
                        .graphicsLayer(
                            scaleX = animatedZoomScale,
                            scaleY = animatedZoomScale,
                            translationX = imageOffsetAnim.x,
                            translationY = imageOffsetAnim.y
                        )
                        .pointerInput(Unit) {
                            // Each gesture starts at the first unconsumed press and reads events
                            // until no pointer is pressed.
                            awaitEachGesture {
                                awaitFirstDown(requireUnconsumed = true)
                                do {
                                    val event = awaitPointerEvent()
                                    // Zooming only applies while the caption overlay is hidden
                                    if (captionAlpha == 0f) {
                                        // calculateZoom is this event's change in finger spread,
                                        // so it compounds onto the current scale: 1.5 times 1.2
                                        // gives 1.8. Results of 1 or less are ignored, which means
                                        // pinching in never shrinks the image below its size, and
                                        // panning only counts while the scale stays above 1.
                                        val newScale = event.calculateZoom() * zoomScale
                                        if (newScale > 1f) {
                                            zoomScale = newScale
                                            imageOffset += event.calculatePan()
                                            // Marks the state as zoomed so the scale and offset
                                            // animate toward the new targets.
                                            zoomState.targetState = true
                                        }
                                    }
                                } while (event.changes.any { it.pressed })
                                // All pointers released: reset the zoom
                                zoomScale = 1f
                                // Once every pointer is up, the targets reset and the zoom state
                                // goes false, so the image animates back over 300 ms instead of
                                // snapping.
                                imageOffset = Offset.Zero
                                zoomState.targetState = false
                            }
                        },
                    onSuccess = { onImageLoaded() },
                    onError = { onImageLoaded() },
                    contentScale = ContentScale.Crop
                )
            }
            InstagramMediaType.VIDEO -> {
                // A player is created only when there is a URL; otherwise player stays null and
                // the play and close buttons skip their player calls.
                item.media_url?.let { player = videoPlayer(it, true) }
            }
            else -> {}
        }

        // Covers the whole box above the media; it is invisible only while the backdrop alpha is
        // 0.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black.copy(alpha = captionBackgroundAlpha)
        ) {
            // The content fades separately from the backdrop, so text opacity and background
            // opacity animate each on its own.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxSize()
                    .alpha(captionAlpha),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val caption = item.caption
                if (caption != null) {
                    // Strips each @handle made of letters, digits, _, / or . along with one
                    // trailing space, so "Thanks @a.b_c great" becomes "Thanks great".
                    val captionText = caption
                        .replace(Regex("@[A-Za-z0-9_/.]+ ?"), "")

                    // Shows at most the first 250 characters left after the handles are removed.
                    Text(
                        text = captionText.take(250),
                        color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
                // The spacer is present even with no caption, so the date keeps its gap either
                // way.
                Spacer(modifier = Modifier.height(12.dp))

                // Every boundary and the current time are computed in this zone, so all the
                // comparisons share one clock.
                val zone = UTCZone
                val time = item.timestamp.atZone(zone)
                val now = LocalDateTime.now(zone)
                // Checks run from the newest boundary back to the oldest, and the first boundary
                // that lies before the post's time picks the label.
                val timeText = if (startOfMonth(zone.id, now).isBefore(time)) {
                    stringResource(R.string.THIS_MONTH)
                } else if (startOfMonth(zone.id, now.minusMonths(1)).isBefore(time)) {
                    stringResource(R.string.LAST_MONTH)
                } else if (startOfYear(zone.id, now).isBefore(time)) {
                    // between(now, timestamp) is negative for a past post and counts only whole
                    // months, so two months and twenty days ago gives -2, which is shown as 2.
                    stringResource(
                        R.string.X_MONTHS_AGO,
                        -ChronoUnit.MONTHS.between(LocalDateTime.now(ZoneId.of(zone.id)), item.timestamp)
                    )
                } else if (startOfYear(zone.id, now.minusYears(1)).isBefore(time)) {
                    stringResource(R.string.LAST_YEAR)
                } else {
                    // Negates the yearsUntil result before formatting, as the month branch does
                    // with its between count.
                    stringResource(R.string.X_YEARS_AGO, -yearsUntil(zone.id, item.timestamp))
                }
                Text(
                    text = timeText,
                    color = Color.LightGray,
                    style = MaterialTheme.typography.h6
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Hidden while the image is zoomed past 1. The toggle reads currentState, so a tap
                // during a fade sets the same target again and does not reverse the fade.
                RoundIconButton(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 16.dp)
                        .size(32.dp)
                        .alpha(if (animatedZoomScale > 1f) 0f else fraction),
                    backgroundColor = Color.Black,
                    icon = Icons.Filled.Info,
                    iconSize = 16.dp,
                    iconTint = Color.White,
                    onClick = {
                        captionVisibleState.targetState = !captionVisibleState.currentState
                    }
                )
                // The play/pause button exists only for videos.
                if (item.media_type == InstagramMediaType.VIDEO) {
                    RoundIconButton(
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 16.dp)
                            .size(32.dp)
                            .alpha(fraction),
                        backgroundColor = Color.Black,
                        icon = if (videoControlsVisible) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                        iconSize = 16.dp,
                        iconTint = Color.White,
                        onClick = {
                            videoControlsVisible = !videoControlsVisible
                            player?.let { Util.handlePlayPauseButtonAction(it) }
                        }
                    )
                }
                // Takes up the free width so the close button sits at the right edge.
                Spacer(modifier = Modifier.weight(1f))
                RoundIconButton(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 16.dp)
                        .size(32.dp)
                        .alpha(if (animatedZoomScale > 1f) 0f else fraction),
                    backgroundColor = Color.Black,
                    icon = Icons.Filled.CloseFullscreen,
                    iconSize = 16.dp,
                    iconTint = Color.White,
                    onClick = {
                        player?.pause()
                        onMinimize()
                    }
                )
            }
        }
    }
}
