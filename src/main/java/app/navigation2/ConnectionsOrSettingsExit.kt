/*
 * Exit counterpart of ConnectionsOrSettingsEnter: when heading to ConnectionsView or SettingsView,
 * the current screen slides down and out over 400 ms. A target with any other route, including a
 * null route, gets null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides out towards direction 3 when the target is ConnectionsView or SettingsView.
 */
object ConnectionsOrSettingsExit : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return when (scope.targetState.destination.route) {
            "ConnectionsView", "SettingsView" ->
                scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))

            else -> null
        }
    }
}
