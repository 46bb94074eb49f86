package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides down over 400 ms, matching the pager's upward entry.
 */
object ProfilePagerExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(it: AnimatedContentScope<NavBackStackEntry>): ExitTransition? =
        it.slideOutOfContainer(AnimatedContentScope.SlideDirection.Down, tween(400))
}
