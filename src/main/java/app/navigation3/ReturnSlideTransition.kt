/*
 * Slides the screen downward out of the container over 400 ms, the same animation as
 * ExitSlideTransition and PopExitSlideTransition.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal val ReturnSlideTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(durationMillis = 400))
}
