package app.profile

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Transition spec for Boolean segments: 300 ms, no delay, easing FastOutSlowInEasing.
 */
internal val PhotoTweenSpecB: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween(
        300,
        0,
        FastOutSlowInEasing
    )
}
