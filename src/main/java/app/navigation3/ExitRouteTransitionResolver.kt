/*
 * Mirrors the enter resolver for exits: it slides down toward ConnectionsView or SettingsView,
 * slides right toward SelectCountryView, and otherwise returns null so the host's default applies.
 */
package app.navigation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal val ExitRouteTransitionResolver: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    when (targetState.destination.route) {
        "ConnectionsView", "SettingsView" -> {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(durationMillis = 400))
        }

        "SelectCountryView" -> {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis = 400))
        }

        else -> null
    }
}
