/*
 * Timing for the page indicator's fade: a 300ms tween that waits 150ms before it starts.
 */
package app.profile

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * The delay lets the fade begin after the zoom animations, which run without one, are already
 * under way.
 */
val PageIndicatorAlphaSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween(
        durationMillis = 300,
        delayMillis = 150,
        easing = LinearOutSlowInEasing
    )
}
