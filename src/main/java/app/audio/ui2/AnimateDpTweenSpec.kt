/*
 * Supplies the Dp animation spec for a Compose transition: a 500 ms tween with no delay, the same
 * for every segment.
 */
package app.audio.ui2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

object AnimateDpTweenSpec : Function3<Transition.Segment<Any>, Composer, Int, FiniteAnimationSpec<Dp>> {
    override fun invoke(
        segment: Transition.Segment<Any>,
        composer: Composer,
        changed: Int
    ): FiniteAnimationSpec<Dp> {
        // Only duration and delay are set, so the tween keeps Compose's default easing.
        return tween(
            durationMillis = 500,
            delayMillis = 0
        )
    }
}
