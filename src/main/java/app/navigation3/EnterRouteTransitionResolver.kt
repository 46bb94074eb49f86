/*
 * Chooses an enter animation based on the route being left: an upward 400 ms slide from
 * ConnectionsView or SettingsView, a leftward slide from SelectCountryView, and otherwise null,
 * which falls back to the host's default.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal val EnterRouteTransitionResolver: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    when (initialState.destination.route) {
        "ConnectionsView", "SettingsView" -> {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(durationMillis = 400))
        }

        "SelectCountryView" -> {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis = 400))
        }

        else -> null
    }
}
