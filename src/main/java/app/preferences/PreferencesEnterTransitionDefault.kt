/*
 * Expression-bodied enter transition: leaving PreferencesView for this screen slides it in toward
 * the left with a 400 ms tween.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesEnterTransitionDefault : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    /**
     * The route compared is the initial state's, that is, where navigation came from; any other
     * origin yields null.
     */
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        if (composable.initialState.destination.route == "PreferencesView")
            composable.slideIntoContainer(
              AnimatedContentTransitionScope.SlideDirection.Left, tween(400)
            )
        else
            null
}
