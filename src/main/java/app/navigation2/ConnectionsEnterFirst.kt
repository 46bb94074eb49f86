/*
 * Enter transition for a navigation destination that applies only when the previous entry's route
 * is exactly ConnectionsView. The new screen then slides in moving left, entering from the right
 * edge, over a 400 ms tween, and any other origin gives null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in towards direction 0 when coming from ConnectionsView.
 */
object ConnectionsEnterFirst : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "ConnectionsView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left,
                tween(400)
            )
        } else null
    }
}
