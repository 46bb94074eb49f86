package dates

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides leftward over 400 ms only when arriving from DatesView. Any other origin returns null and
 * gets the host default.
 */
object DateEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (scope.initialState.destination.route == "DatesView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400))
        } else {
            null
        }
}
