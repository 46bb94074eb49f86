/*
 * Enter transition shared by two origins: if the previous route is ConnectionsView or
 * SettingsView, the incoming screen slides up from the bottom edge over 400 ms. Any other route
 * gives null, including a null route or a route with arguments appended to its name.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in towards direction 2 when coming from ConnectionsView or SettingsView.
 */
object ConnectionsOrSettingsEnter : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return when (scope.initialState.destination.route) {
            "ConnectionsView", "SettingsView" ->
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up,
                    tween(400)
                )

            else -> null
        }
    }
}
