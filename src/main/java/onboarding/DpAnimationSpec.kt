/*
 * Supplies a 300 ms linear tween for animating Dp values, building a fresh spec object on every
 * call.
 */
package onboarding

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp

object DpAnimationSpec {
    fun spec(): DurationBasedAnimationSpec<Dp> = tween(
        durationMillis = 300,
        easing = LinearEasing
    )
}
