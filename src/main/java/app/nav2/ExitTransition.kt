package app.nav2

import t.NavTransitionScope
import u.tween

object ExitTransition : Function1<NavTransitionScope, Any?> {
    override fun invoke(
        p1: NavTransitionScope,
    ): Any? {
        // Slides out over 400 ms for every target, with no route check.
        return p1.slideOutOfContainer(3, tween(400))
    }
}
