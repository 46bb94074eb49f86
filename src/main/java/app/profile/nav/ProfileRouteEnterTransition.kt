package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ProfileRouteEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(it: AnimatedContentScope<NavBackStackEntry>): EnterTransition? {
        // The direction depends on the previous route: from EditProfileView it slides left, from
        // ProfileSetupPagerView it slides up, 400 ms each. Other routes return null.
        return when (it.initialState.destination.route) {
            "EditProfileView" -> it.slideIntoContainer(AnimatedContentScope.SlideDirection.Left, tween(400))
            "ProfileSetupPagerView" -> it.slideIntoContainer(AnimatedContentScope.SlideDirection.Up, tween(400))
            else -> null
        }
    }
}
