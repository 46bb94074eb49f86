/*
 * Defines an enter transition that slides the incoming destination upward into its container with
 * a 400 ms tween.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Because the object is a Function1, it can be passed wherever a navigation host expects an
 * enter-transition lambda.
 */
object InitialSetupPagerEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? {
        // Slides in over 400 ms for every origin, with no route check.
        return p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
    }
}
