package app.navigation2

import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Enter transition: slides in towards direction 0 over 400 ms.
 */
object TransitionRoute0 : Function1<NavTransitionScope, Any?> {
    /**
     * Applies unconditionally, whatever the initial entry's route.
     */
    override fun invoke(scope: NavTransitionScope): Any? {
        return NavTransitionScope.slideIn(
            scope,
            0,
            TweenSpecFactory.tween(400)
        )
    }
}
