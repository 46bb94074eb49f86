package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides in towards the start.
 */
@OptIn(ExperimentalAnimationApi::class)
class FallbackRouteComposable :
    (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Same slide and 400 ms as DefaultRouteComposable. The origin route is ignored and null is
     * never returned.
     */
    override fun invoke(contentScope: AnimatedContentScope<NavBackStackEntry>): EnterTransition? =
        contentScope.slideIntoContainer(AnimatedContentScope.SlideDirection.Start, tween(400))

    companion object {
        val instance = FallbackRouteComposable()
    }
}
