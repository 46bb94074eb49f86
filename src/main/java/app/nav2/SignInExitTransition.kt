/*
 * Gives the exit transition for the outgoing screen. When the navigation target is SignInView, the
 * current screen slides down out of the container over 400 ms. For any other target it yields
 * null.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SignInExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition? {
        return if (p1.targetState.destination.route == "SignInView") {
            p1.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(400))
        } else {
            null
        }
    }
}
