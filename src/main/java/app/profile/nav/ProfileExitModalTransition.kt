/*
 * Exit animation keyed on the target state: when navigating to "EditProfileView", the outgoing
 * content slides to the right over 400 ms, the reverse of the matching enter slide; for other
 * targets null defers to the navigation host's default.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileExitModalTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (scope.targetState.destination.route == "EditProfileView") {
            scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(400)
            )
        } else {
            null
        }
}
