/*
 * Gives the enter transition for the incoming screen. When the navigation starts from SignInView,
 * the new screen slides up into the container over 400 ms. For any other origin it yields null.
 */
package app.nav2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SignInEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(
        p1: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition? {
        return if (p1.initialState.destination.route == "SignInView") {
            p1.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
        } else {
            null
        }
    }
}
