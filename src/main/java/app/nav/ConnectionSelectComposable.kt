/*
 * Picks an enter animation from the route of the entry being left. Three routes get a 400 ms slide
 * toward the start, and any other route gets null. Because the class is a function type, its
 * shared instance can be passed wherever an enter-transition lambda is expected.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides in towards the start when arriving from the connection select, settings
 * or connections screen.
 */
@OptIn(ExperimentalAnimationApi::class)
class ConnectionSelectComposable :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * initialState is the entry being replaced. Route names must match as whole strings, so any
     * other text in a route makes it fall through to null.
     */
    override fun invoke(contentScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? =
        when (contentScope.initialState.destination.route) {
            "ConnectionSelectView",
            "SettingsView",
            "ConnectionsView",
            ->
                contentScope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start,
                    tween(400),
                )

            else -> null
        }

    companion object {
        /**
         * The class holds no state, so one instance serves every call site.
         */
        val instance = ConnectionSelectComposable()
    }
}
