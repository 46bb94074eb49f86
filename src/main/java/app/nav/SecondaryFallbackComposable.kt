/*
 * Provides an unconditional exit animation: the old screen slides toward the end with a 400 ms
 * tween for every destination.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Always slides out towards the end.
 */
@OptIn(ExperimentalAnimationApi::class)
class SecondaryFallbackComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The nullable return type is never used, because a slide is produced on every call.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))

    companion object {
        // This is a shared, stateless instance.
        val instance = SecondaryFallbackComposable()
    }
}
