/*
 * Enter transition that slides up over 400 ms, only when the previous route was SelectLikeView.
 * Other origins give null.
 */
package app.navigation4

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.selectLikeRouteEnterTransition() =
  initialState.destination.route.takeIf {route ->
    route in listOf("SelectLikeView")
  }?.let {
    slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
  }
