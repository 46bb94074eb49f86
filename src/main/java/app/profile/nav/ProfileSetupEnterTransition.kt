/*
 * Chooses how the current screen leaves, keyed on the route it is navigating to. Heading to
 * "EditProfileView" it slides out to the right, and heading to "ProfileSetupPagerView" it slides
 * out downward, both over 400 ms. Any other route returns null, so the navigation host's default
 * applies.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileSetupEnterTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // with(scope) lets slideOutOfContainer be called without a receiver; the when still reads
        // scope.targetState, which is the same object.
        return with(scope) {
            when (scope.targetState.destination.route) {
                // slide right when leaving for the edit profile view
                "EditProfileView" -> slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(durationMillis = 400)
                )

                // slide down when leaving for the profile setup pager
                "ProfileSetupPagerView" -> slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    tween(durationMillis = 400)
                )

                else -> null
            }
        }
    }
}
