package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Exit transition: slides out towards direction 3 when the target is ConnectionsView.
 */
object ConnectionsExitRoute : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Only a move to ConnectionsView slides out. Any other target returns null, so this
        // function supplies no exit animation.
        return if ((scope.targetEntry() as NavBackStackEntry).destination.route == "ConnectionsView") {
            NavTransitionScope.slideOut(scope, 3, TweenSpecFactory.tween(400))
        } else null
    }
}
