package app.navigation2

import androidx.navigation.NavBackStackEntry
import timing.TweenSpecFactory
import transition.NavTransitionScope

/**
 * Enter transition: slides in towards direction 2 when coming from ConnectionsView or SettingsView.
 */
object ConnectionsOrSettingsEnter : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Slides in only when arriving from one of the two listed routes. Any other origin yields
        // null, so no enter animation is given here.
        return when ((scope.initialEntry() as NavBackStackEntry).destination.route) {
            "ConnectionsView", "SettingsView" ->
                NavTransitionScope.slideIn(
                    scope,
                    2,
                    TweenSpecFactory.tween(400)
                )

            else -> null
        }
    }
}
