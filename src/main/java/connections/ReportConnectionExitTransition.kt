package connections

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides downward over 400 ms only when heading to ConnectionSelectView. Any other target returns null and
 * gets the host default.
 */
object ReportConnectionExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (scope.targetState.destination.route == "ConnectionSelectView") {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
        } else {
            null
        }
}
