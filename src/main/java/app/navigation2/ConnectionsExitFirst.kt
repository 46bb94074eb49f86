package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Exit transition: slides out towards direction 1 when the target is ConnectionsView.
 */
object ConnectionsExitFirst : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Uses the same target check as ConnectionsExitRoute but slides towards direction 1. Any
        // other target yields null.
        return if ((scope.targetEntry() as NavBackStackEntry).destination.route == "ConnectionsView") {
            NavTransitionScope.slideOut(
                scope,
                1,
                TweenSpecFactory.tween(400)
            )
        } else null
    }
}
