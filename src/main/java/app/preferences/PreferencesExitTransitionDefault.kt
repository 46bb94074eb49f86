/*
 * Expression-bodied exit transition: a screen left for PreferencesView slides out of the container
 * toward the right in a 400 ms tween.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesExitTransitionDefault : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    /**
     * Here the target state is checked, not the initial one, and other destinations yield null.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        if (composable.targetState.destination.route == "PreferencesView")
            composable.slideOutOfContainer(
              AnimatedContentTransitionScope.SlideDirection.Right, tween(400)
            )
        else
            null
}
