package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides out towards the end.
 */
@OptIn(ExperimentalAnimationApi::class)
class SecondaryDefaultComposable :
    (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The target route is ignored and null is never returned, so any transition set higher up is
     * never used when leaving.
     */
    override fun invoke(targetEntryScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition? =
        targetEntryScope.slideOutOfContainer(AnimatedContentScope.SlideDirection.End, tween(400))

    companion object {
        val instance = SecondaryDefaultComposable()
    }
}
