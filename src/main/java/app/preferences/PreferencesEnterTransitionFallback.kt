/*
 * Supplies the enter animation for screens opened from PreferencesView, a leftward slide into the
 * container that lasts 400 ms.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesEnterTransitionFallback : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    /**
     * A null result for every other origin route means this function contributes no animation
     * there.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (composable.initialState.destination.route == "PreferencesView")
            composable.slideIntoContainer(
              AnimatedContentTransitionScope.SlideDirection.Left, tween(400)
            )
        else
            null
}
