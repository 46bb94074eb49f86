package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides up over 400 ms, whatever the previous route, and never returns null.
 */
object ProfileSetupPagerEnterTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(it: AnimatedContentScope<NavBackStackEntry>): EnterTransition? =
        it.slideIntoContainer(AnimatedContentScope.SlideDirection.Up, tween(400))
}
