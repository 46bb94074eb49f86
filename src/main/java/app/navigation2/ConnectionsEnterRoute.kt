package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Enter transition: slides in towards direction 2 when coming from ConnectionsView.
 */
object ConnectionsEnterRoute : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Only an arrival from ConnectionsView slides in. Any other origin returns null, so this
        // function supplies no enter animation.
        return if ((scope.initialEntry() as NavBackStackEntry).destination.route == "ConnectionsView") {
            NavTransitionScope.slideIn(scope, 2, TweenSpecFactory.tween(400))
        } else null
    }
}
