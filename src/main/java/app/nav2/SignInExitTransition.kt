package app.nav2

import g4.NavBackStackEntry
import t.NavTransitionScope
import u.tween

object SignInExitTransition : Function1<NavTransitionScope, Any?> {
    override fun invoke(
        p1: NavTransitionScope,
    ): Any? {
        // Slides out over 400 ms only when leaving for SignInView. Any other target returns null.
        return if ((p1.targetState() as NavBackStackEntry).destination.route == "SignInView") {
            p1.slideOutOfContainer(3, tween(400))
        } else {
            null
        }
    }
}
