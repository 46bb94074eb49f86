/*
 * Draws a circular progress indicator whose alpha animates once from 0 to 1 when it first enters
 * composition. A transition state starts hidden and is pointed at visible, and the `visible` flag
 * only picks the delay of the tween that drives the alpha modifier.
 */
package app.topbar

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Fades in a circular progress indicator, starting the fade after a delay when [visible] is true
 */
@Composable
fun AlphaFade(
    modifier: Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    visible: Boolean = false,
) {
    val durationMillSecs = 300
    // Remembered so the false starting state survives recomposition; the fade therefore runs only
    // once, and later changes to `visible` do not restart it.
    val transitionState = remember {
        MutableTransitionState(false)
    }

    transitionState.targetState = true

    val transition = updateTransition(transitionState)

    // With visible true, alpha stays 0 for 300 ms and then reaches 1 at 600 ms; with visible false
    // it starts at once and ends at 300 ms.
    val animatedAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillSecs, if (visible) durationMillSecs else 0, LinearOutSlowInEasing) },
        label = "alpha"
    ) { if (it) 1f else 0f }

    CircularProgressIndicator(
        modifier = modifier.alpha(animatedAlpha),
        color = color,
        strokeWidth = strokeWidth
    )
}
