/*
 * Zooms the shared transition state out by setting its target to false.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState

class ZoomOutAction(
    private val zoomState: MutableTransitionState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        zoomState.targetState = false
    }
}
