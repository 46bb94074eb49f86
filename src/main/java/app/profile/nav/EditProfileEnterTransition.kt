/*
 * Chooses the enter animation for a destination from the route being left: arriving from
 * EditProfileView slides the new screen in toward the left over 400 ms.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        if (scope.initialState.destination.route == "EditProfileView") {
            return scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(400)
            )
        }
        // Any other origin gets no animation from here.
        return null
    }
}
