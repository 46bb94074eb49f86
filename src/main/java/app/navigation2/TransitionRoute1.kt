/*
 * Exit transition with no route check: the outgoing screen always slides out moving right over a
 * 400 ms tween. This matches ConnectionsExitFirst's motion but applies to every target and never
 * returns null.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit transition: slides out towards direction 1 over 400 ms.
 */
object TransitionRoute1 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right,
            tween(400)
        )
    }
}
