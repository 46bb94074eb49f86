/*
 * Supplies an exit transition that always slides the departing content toward the end over 400 ms,
 * no matter which route is opened.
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
class SecondaryDefaultComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Neither state is inspected and null is never returned. In a left-to-right layout, End moves
     * the content off to the right.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))

    companion object {
        // A single stateless instance is reused.
        val instance = SecondaryDefaultComposable()
    }
}
