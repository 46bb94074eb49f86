/*
 * Chooses an enter animation by the route being left: from EditProfileView the new screen slides
 * in toward the left, and from ProfileSetupPagerView it slides up, both over 400 ms.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileRouteTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val route = scope.initialState.destination.route
        // Any route not listed, including a null route, falls to else and returns null.
        return when (route) {
            "EditProfileView" -> scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(400)
            )
            "ProfileSetupPagerView" -> scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                tween(400)
            )
            else -> null
        }
    }
}
