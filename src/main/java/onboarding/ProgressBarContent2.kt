/*
 * Draws a progress line whose width animates with a float transition, scaled to the widest size
 * its container allows.
 */
package onboarding

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.times
import components.ProgressBar as ProgressLine

@Composable
fun ProgressBarContent2(progress: Transition<Float>) {
    BoxWithConstraints {
        val density = LocalDensity.current
        // maxWidth is given in pixels, so it is converted to dp through the current density before
        // being scaled.
        val widthDp = with(density) { constraints.maxWidth.toDp() }
        // The bar width follows the progress fraction of the available width.
        val progressWidth by progress.animateDp(
            transitionSpec = { DpAnimationSpec.spec() },
            label = "progressWidth"
        ) { it * widthDp }
        // Example: progress 0.5 in a 360 dp wide container animates the line toward 180 dp over
        // 300 ms.
        ProgressLine(color = MaterialTheme.colors.primary, width = progressWidth, height = 3)
    }
}
