package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides the screen into the container with a 400ms tween animation.
 */
internal fun AnimatedContentTransitionScope<NavBackStackEntry>.mainTabRouteEnterTransition() =
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
