/*
 * Defines an exit transition that slides the outgoing destination downward out of its container
 * with a 400 ms tween.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Because the object is a Function1, it can be passed wherever a navigation host expects an
 * exit-transition lambda.
 */
object InitialSetupPagerExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? {
        // Slides out over 400 ms for every target, with no route check.
        return p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
    }
}
