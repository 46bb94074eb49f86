/*
 * Shows a remote image fitted inside a tinted rectangle, and lets the user pinch it larger and
 * drag it. Drawing reads scaleAnimation and imageScrollAnimation, while the touch handler only
 * writes imageScale, imageScroll and gestureState.targetState. This function never feeds those
 * writes into the drawing itself.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ui.theme.ThemeColors.resolveColor

@Composable
internal fun ProfilePhotoImageContent(
    image: String?,
    size: Int,
    scaleAnimation: State<Float>,
    imageScrollAnimation: State<Offset>,
    gestureState: MutableTransitionState<Boolean>,
    imageScale: MutableState<Float>,
    imageScroll: MutableState<Offset>,
) {
    // A null image emits nothing, not even the background.
    if (image != null) {
        // The request asks for an image of size pixels on each side rather than the source's full
        // size.
        val model = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .size(size)
            .build()
        val backgroundModifier = Modifier
            .background(
                color = resolveColor(30),
                shape = RectangleShape
            )
        AsyncImage(
            model = model,
            contentDescription = "",
            modifier = backgroundModifier.graphicsLayer(
                scaleX = scaleAnimation.value,
                scaleY = scaleAnimation.value,
                translationX = imageScrollAnimation.value.x,
                translationY = imageScrollAnimation.value.y
            ).pointerInput(Unit) {
                // Pinch to zoom and pan while zoomed in; everything resets once no pointer is pressed.
                awaitEachGesture {
                    // A gesture only starts from a press that no other handler has already
                    // consumed.
                    awaitFirstDown(requireUnconsumed = true)
                    do {
                        val event = awaitPointerEvent()
                        // Zoom compounds on the stored scale: from 1.0, pinch ratios of 1.2 then
                        // 1.1 give 1.2 then 1.32. A ratio of 0.9 from 1.0 gives 0.9 and is
                        // ignored, so the stored scale only ever moves to values above 1.
                        val newScale = event.calculateZoom() * imageScale.value
                        if (newScale > 1f) {
                            imageScale.value = newScale
                            // Pan accumulates only while zoomed past 1, so dragging an unzoomed
                            // image changes nothing.
                            imageScroll.value = imageScroll.value + event.calculatePan()
                            gestureState.targetState = true
                        }
                    } while (event.changes.any { it.pressed })
                    // This runs once no pointer is pressed, and it resets everything whatever
                    // scale the gesture reached.
                    imageScale.value = 1f
                    imageScroll.value = Offset.Zero
                    gestureState.targetState = false
                }
            },
            contentScale = ContentScale.Fit
        )
    }
}
