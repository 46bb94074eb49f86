package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides the screen out of the container with a 400ms tween animation.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.mainTabRouteExitTransition() =
    slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400))
