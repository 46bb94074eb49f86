/*
 * Chooses an exit animation by the route being entered: toward EditProfileView the old screen
 * slides out to the right, and toward ProfileSetupPagerView it slides down, each over 400 ms.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileSetupExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        val route = scope.targetState.destination.route
        // Right and Down reverse the Left and Up that EditProfileRouteTransition uses for these
        // routes; other or null routes get null.
        return when (route) {
            "EditProfileView" -> scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400)
            )
            "ProfileSetupPagerView" -> scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                tween(400)
            )
            else -> null
        }
    }
}
