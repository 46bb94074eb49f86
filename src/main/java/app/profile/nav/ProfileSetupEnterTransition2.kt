/*
 * Chooses an exit animation from the route being entered: heading to EditProfileView, the
 * departing screen slides out toward the right over 400 ms; other targets get null.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileSetupEnterTransition2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // targetState is the destination being navigated to, not the one being left.
        if (scope.targetState.destination.route == "EditProfileView") {
            return scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400)
            )
        }
        return null
    }
}
