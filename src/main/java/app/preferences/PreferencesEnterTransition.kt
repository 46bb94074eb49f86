/*
 * Enter transition for navigation: a screen reached from the PreferencesView route slides in
 * toward the left over a 400 ms tween.
 */
package app.preferences

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object PreferencesEnterTransition : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        if (composable.initialState.destination.route == "PreferencesView") {
           return composable.slideIntoContainer(
              AnimatedContentTransitionScope.SlideDirection.Left, tween(400)
            )
        }
        // Arrivals from any other route get null, so no transition is supplied.
        return null
    }
}
