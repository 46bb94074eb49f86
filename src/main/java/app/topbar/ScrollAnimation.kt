/*
 * Spring-animates scrollState, with stiffness 400, to -offset for LEFT or to offset for RIGHT,
 * truncated to Int. It then sets scrolling to false.
 */
package app.topbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollAnimation(
    direction: PaneSide,
    scrollState: ScrollState,
    offset: Float,
    scrolling: MutableState<Boolean>
) {
    val animationSpec: AnimationSpec<Float> =
        SpringSpec(stiffness = 400f)
    when (direction) {
        PaneSide.LEFT -> scrollState.animateScrollTo(
            -offset.toInt(),
            animationSpec
        )

        PaneSide.RIGHT -> scrollState.animateScrollTo(
            offset.toInt(),
            animationSpec
        )
    }
    // Not reached if the coroutine is cancelled mid-animation, so scrolling stays true in that
    // case.
    scrolling.value = false
}
