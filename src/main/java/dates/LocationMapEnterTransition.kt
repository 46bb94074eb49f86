package dates

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides upward over 400 ms only when arriving from DateView. Any other origin returns null and
 * gets the host default.
 */
object LocationMapEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (scope.initialState.destination.route == "DateView") {
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(400))
        } else {
            null
        }
}
