/*
 * Supplies an enter transition that ignores both entries: the incoming content always slides
 * toward the start with a 400 ms tween.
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
class DefaultRouteComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * This never returns null. The nullable return type exists only to fit the function type the
     * class implements.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        contentScope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, tween(400))

    companion object {
        // The instance is shared and stateless.
        val instance = DefaultRouteComposable()
    }
}
