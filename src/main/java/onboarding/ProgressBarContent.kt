/*
 * Sizes the progress bar as a fraction of the available width, animating each change with the 300
 * ms tween from ProgressAnimationSpec.
 */
package onboarding

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.times
import components.ProgressBar

/**
 * Draws the setup progress as a bar whose width follows the progress transition.
 */
class ProgressBarContent(
    private val progressTransition: Transition<Float>
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // The box's maximum width arrives in pixels and is turned into dp with the current
        // density.
        val maxWidth = with(LocalDensity.current) { boxScope.constraints.maxWidth.toDp() }
        // Progress 0.25 in a 360 dp box gives a 90 dp bar.
        val progressWidth by progressTransition.animateDp(
            transitionSpec = { ProgressAnimationSpec(this) },
            label = "progressWidth"
        ) { progress -> progress * maxWidth }
        // The bar is 3 high and uses the theme's primary colour.
        ProgressBar(
            color = MaterialTheme.colors.primary,
            width = progressWidth,
            height = 3)
    }
}
