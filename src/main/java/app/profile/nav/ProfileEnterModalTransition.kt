/*
 * Enter animation for a destination: when the screen being left has the route "EditProfileView",
 * the new content slides in toward the left over 400 ms; from any other route it returns null,
 * leaving the navigation host's default.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileEnterModalTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return if (scope.initialState.destination.route == "EditProfileView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
    }
}
