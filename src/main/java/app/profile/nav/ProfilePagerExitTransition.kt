/*
 * Exit transition with no route check. The outgoing screen slides down out of the container over
 * 400 ms whatever the destination, so this never returns null.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfilePagerExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
}
