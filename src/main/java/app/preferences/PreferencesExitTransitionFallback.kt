/*
 * Supplies the exit animation when navigating to PreferencesView, a rightward slide out that lasts
 * 400 ms.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesExitTransitionFallback : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * Every other destination gets null, so this function contributes no exit animation there.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (composable.targetState.destination.route == "PreferencesView")
            composable.slideOutOfContainer(
              AnimatedContentTransitionScope.SlideDirection.Right, tween(400)
            )
        else
            null
}
