/*
 * Sizes a square surface from an animated scale and passes the animated scale and offset, their
 * backing states and the width limit to ProfilePhotoImageContent. One transition, driven by the
 * boolean visibility state, animates both values with a 300 ms tween. While that state targets
 * true, the values move toward whatever scaleState and offsetState hold. Otherwise they move back
 * to scale 1 and a zero offset.
 */
package app.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors.resolveColor as surfaceColor

@Composable
fun AnimatedScaleOffsetContent(
    imageUrl: String,
    imageSize: Int = 0,
) {
    // This is the target scale, used only while zoomed. It is remembered so it survives
    // recomposition.
    val scaleState = remember { mutableStateOf(1f) }
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // The state starts false, so the first frame renders at scale 1 with no offset.
    val visibleState = remember { MutableTransitionState(false) }
    val transition = updateTransition(visibleState)

    // While zoomed the target values come from the states, otherwise they rest at identity
    val scale =
        transition.animateFloat(
            transitionSpec = { tween(durationMillis = 300, easing = FastOutSlowInEasing) },
            label = "scale",
        ) { zoomed ->
            if (zoomed) scaleState.value else 1f
        }
    val offset =
        transition.animateOffset(
            transitionSpec = { tween(durationMillis = 300, easing = FastOutSlowInEasing) },
            label = "offset",
        ) { zoomed ->
            if (zoomed) offsetState.value else Offset.Zero
        }

    BoxWithConstraints {
        // Converts the pixel width limit to a plain dp number. For example, 1080 px at density 3
        // gives 360.
        val maxSize = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        // Both sides are the scale times the width limit, so the surface stays square. At scale
        // 1.5 with a limit of 360, each side is 540 dp.
        Surface(
            color = surfaceColor(30),
            modifier =
                Modifier
                    .width((scale.value * maxSize).dp)
                    .height((scale.value * maxSize).dp),
        ) {
            // The raw pixel width goes along with the mutable states, so any change the callee
            // makes to them moves the animation targets above.
            ProfilePhotoImageContent(imageUrl, constraints.maxWidth, scale, offset, visibleState, scaleState, offsetState)
        }
    }
}
