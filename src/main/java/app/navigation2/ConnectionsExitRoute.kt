/*
 * Exit transition for leaving toward the ConnectionsView route, where the outgoing screen slides
 * downward out of the container over a 400 ms tween. This undoes ConnectionsEnterRoute's upward
 * entry, and any other target returns null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides out towards direction 3 when the target is ConnectionsView.
 */
object ConnectionsExitRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return if (scope.targetState.destination.route == "ConnectionsView") {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
        } else null
    }
}
