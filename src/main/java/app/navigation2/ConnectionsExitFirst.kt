/*
 * Exit transition used only when navigating to ConnectionsView, matched on the exact route string.
 * The leaving screen slides out moving right over 400 ms, the reverse of ConnectionsEnterFirst's
 * leftward entry, and other targets get null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides out towards direction 1 when the target is ConnectionsView.
 */
object ConnectionsExitFirst : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return if (scope.targetState.destination.route == "ConnectionsView") {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400)
            )
        } else null
    }
}
