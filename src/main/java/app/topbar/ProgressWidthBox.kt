/*
 * Draws a progress bar of height 2 whose width animates with a Float transition. Each target
 * fraction is turned into dp against the enclosing box's max width, and changes follow
 * ProgressAnimationSpec's delayed tween.
 */
package app.topbar

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import components.ProgressBar

/**
 * Bar width follows `progress` scaled by maxWidthPx, e.g. 0.5 with maxWidthPx 200 gives 100 px in dp.
 */
class ProgressWidthBox(
    val progress: Transition<Float>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        // The width is taken in pixels so the fraction multiplies a plain Float; the mapping
        // lambda converts the product back to dp with the same density.
        val maxWidthPx = with(density) { scope.maxWidth.toPx() }
        val animated by progress.animateDp(
            transitionSpec = { ProgressAnimationSpec(this) },
            label = "progressWidth",
        ) { with(density) { (it * maxWidthPx).toDp() } }
        ProgressBar(
            color = MaterialTheme.colors.primary,
            width = animated,
            height = 2,
        )
    }
}
