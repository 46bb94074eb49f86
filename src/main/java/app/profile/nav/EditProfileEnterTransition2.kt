package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EditProfileEnterTransition2 : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Slides in leftward over 400 ms only when arriving from EditProfileView. Any other origin
     * returns null and gets the host default.
     */
    override fun invoke(it: AnimatedContentScope<NavBackStackEntry>) =
        if (it.initialState.destination.route == "EditProfileView") {

            it.slideIntoContainer(AnimatedContentScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
}
