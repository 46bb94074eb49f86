package app.navigation2

import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Exit transition: slides out towards direction 1 over 400 ms.
 */
object TransitionRoute1 : Function1<NavTransitionScope, Any?> {
    /**
     * Applies unconditionally, whatever the target entry's route, with the same 400 ms tween as
     * the enter slide.
     */
    override fun invoke(scope: NavTransitionScope): Any? {
        return NavTransitionScope.slideOut(
            scope,
            1,
            TweenSpecFactory.tween(400)
        )
    }
}
