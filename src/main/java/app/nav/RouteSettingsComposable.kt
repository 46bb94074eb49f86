/*
 * Gives an enter animation only when the screen being left is SettingsView: a 400 ms slide toward
 * the start. Any other origin returns null, leaving the caller's fallback to decide.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the settings screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class RouteSettingsComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * The narrowest enter rule here has a single exact route match. Coming from any route but
     * SettingsView, even a similar one, gives null.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "SettingsView" ->
                contentScope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * This is one shared instance without state.
         */
        val instance = RouteSettingsComposable()
    }
}
