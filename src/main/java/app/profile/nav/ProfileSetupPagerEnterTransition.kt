/*
 * Enter transition with no route check. The incoming screen slides up into the container over 400
 * ms from any origin, the opposite direction of ProfilePagerExitTransition's downward exit.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileSetupPagerEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
}
