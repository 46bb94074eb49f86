package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Exit transition: slides out towards direction 3 when the target is ConnectionsView or SettingsView.
 */
object ConnectionsOrSettingsExit : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Slides out only towards one of the two listed routes. Any other target yields null.
        return when ((scope.targetEntry() as NavBackStackEntry).destination.route) {
            "ConnectionsView", "SettingsView" ->
                NavTransitionScope.slideOut(scope, 3, TweenSpecFactory.tween(400))

            else -> null
        }
    }
}
