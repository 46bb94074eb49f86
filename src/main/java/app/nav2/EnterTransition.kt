package app.nav2

import t.NavTransitionScope
import u.tween

object EnterTransition : Function1<NavTransitionScope, Any?> {
    override fun invoke(
        p1: NavTransitionScope,
    ): Any? {
        // Slides in over 400 ms for every origin, with no route check.
        return p1.slideIntoContainer(2, tween(400))
    }
}
