package app.nav2

import g4.NavBackStackEntry
import t.NavTransitionScope
import u.tween

object SignInEnterTransition : Function1<NavTransitionScope, Any?> {
    override fun invoke(
        p1: NavTransitionScope,
    ): Any? {
        // Slides in over 400 ms only when arriving from SignInView. Any other origin returns null.
        return if ((p1.initialState() as NavBackStackEntry).destination.route == "SignInView") {
            p1.slideIntoContainer(2, tween(400))
        } else {
            null
        }
    }
}
