/*
 * Enter transition that applies only when arriving from the ConnectionsView route, sliding the new
 * screen in upward from the bottom edge over 400 ms. Every other origin returns null, so no
 * transition is chosen here.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in towards direction 2 when coming from ConnectionsView.
 */
object ConnectionsEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "ConnectionsView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
        } else null
    }
}
