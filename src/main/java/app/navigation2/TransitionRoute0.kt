/*
 * Enter transition with no route check: the incoming screen always slides in moving left, from the
 * right edge, over a 400 ms tween. Unlike ConnectionsEnterFirst, it never returns null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides in towards direction 0 over 400 ms.
 */
object TransitionRoute0 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left,
            tween(400)
        )
    }
}
