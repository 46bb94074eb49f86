/*
 * Same rule as EditProfileEnterRoute. When the screen being left has the route EditProfileView,
 * the new screen slides in leftward over 400 ms; otherwise it returns null and falls back to the
 * host's default.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileEnterSlideTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (it.initialState.destination.route == "EditProfileView") {

            it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
}
