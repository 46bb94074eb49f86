/*
 * Enter transition that slides in from the left over 400 ms, only when the previous route was
 * LikesView. Any other origin gives null.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.likesRouteEnterTransition() =
  initialState.destination.route.takeIf {route ->
    route in listOf("LikesView")
  }?.let {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
  }
