/*
 * Enter transition with the same rule as EditProfileEnterRoute: it slides leftward over 400 ms
 * when arriving from EditProfileView and returns null otherwise.
 */
package app.profile.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileEnterTransition2 : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The return type is inferred, and both branches give EnterTransition?, matching the function
     * type.
     */
    override fun invoke(it: AnimatedContentTransitionScope<NavBackStackEntry>) =
        if (it.initialState.destination.route == "EditProfileView") {

            it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
}
