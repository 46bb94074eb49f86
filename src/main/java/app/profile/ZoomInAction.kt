/*
 * Zooms the shared transition state in by setting its target to true.
 */
package app.profile

import androidx.compose.animation.core.MutableTransitionState

class ZoomInAction(
    private val zoomState: MutableTransitionState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        zoomState.targetState = true
    }
}
