/*
 * Exit transition keyed on the destination, not the origin. When navigating to EditProfileView,
 * the current screen slides out toward the right over 400 ms; any other target gets null and the
 * host's default.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileExitFadeTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (it.targetState.destination.route == "EditProfileView") {
            it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
        } else {
            null
        }
}
