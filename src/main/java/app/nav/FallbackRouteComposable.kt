/*
 * Gives an unconditional enter animation, a 400 ms tween slide toward the start, whatever route is
 * being left.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides in towards the start.
 */
@OptIn(ExperimentalAnimationApi::class)
class FallbackRouteComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * No route is checked and null is never produced, although the signature allows it.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        contentScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(400))

    companion object {
        // A single stateless instance is reused by callers.
        val instance = FallbackRouteComposable()
    }
}
