/*
 * Always slides the entering screen upward into the container over 400 ms, whatever the previous
 * route was.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal val EnterSlideTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(durationMillis = 400))
}
