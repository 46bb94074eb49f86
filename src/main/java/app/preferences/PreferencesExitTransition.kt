/*
 * Exit transition for navigation: when the destination is the PreferencesView route, the outgoing
 * screen slides toward the right over 400 ms, the opposite direction to the enter slide.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesExitTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        if (composable.targetState.destination.route == "PreferencesView") {
           return composable.slideOutOfContainer(
              AnimatedContentTransitionScope.SlideDirection.Right, tween(400)
            )
        }
        // Any other target route returns null.
        return null
    }
}
