/*
 * Chooses an exit animation from the route being opened. Leaving for SettingsView or EventEntry
 * slides the old screen toward the end over 400 ms, and any other target gives null.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides out towards the end when leaving for the settings screen or the event entry.
 */
@OptIn(ExperimentalAnimationApi::class)
class SettingsOrEventEntrySecondaryComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * This is the exit-side counterpart of SettingsOrEventEntryComposable, keyed on targetState
     * rather than initialState.
     */
    override fun invoke(targetEntryScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "SettingsView",
            "EventEntry",
            ->
                targetEntryScope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(400))

            else -> null
        }

    companion object {
        /**
         * This is a stateless shared instance.
         */
        val instance = SettingsOrEventEntrySecondaryComposable()
    }
}
