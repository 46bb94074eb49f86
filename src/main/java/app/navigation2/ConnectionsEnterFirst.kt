package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Enter transition: slides in towards direction 0 when coming from ConnectionsView.
 */
object ConnectionsEnterFirst : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Uses the same origin check as ConnectionsEnterRoute but slides towards direction 0. Any
        // other origin yields null.
        return if ((scope.initialEntry() as NavBackStackEntry).destination.route == "ConnectionsView") {
            NavTransitionScope.slideIn(
                scope,
                0,
                TweenSpecFactory.tween(400)
            )
        } else null
    }
}
