/*
 * Supplies the Dp animation spec for progress transitions: a 300 ms FastOutSlowInEasing tween that
 * starts after a 300 ms delay, whatever the segment passed in.
 */
package app.topbar

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.FastOutSlowInEasing

object ProgressAnimationSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Float>): FiniteAnimationSpec<Dp> {
        return tween(
            durationMillis = 300,
            delayMillis = 300,
            easing = FastOutSlowInEasing,
        )
    }
}
