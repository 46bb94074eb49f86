package onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Animation used for the width of the setup progress bar.
 */
object ProgressAnimationSpec {
    /**
     * Fixed 300 ms tween with no delay; the segment is ignored, so forward and backward moves
     * animate alike.
     */
    @Composable
    operator fun invoke(segment: Transition.Segment<Float>): FiniteAnimationSpec<Dp> = tween(
        durationMillis = 300,
        delayMillis = 0
    )
}
