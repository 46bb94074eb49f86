/*
 * Enter transition chosen by the route being left. From EditProfileView the screen slides in
 * leftward, and from ProfileSetupPagerView it slides upward, both over 400 ms. Any other origin,
 * including a null route, gets null and the host's default.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileRouteEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return when (it.initialState.destination.route) {
            "EditProfileView" -> it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
            "ProfileSetupPagerView" -> it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
            else -> null
        }
    }
}
