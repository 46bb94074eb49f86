package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Slides out towards the end when leaving for the settings screen or the event entry.
 */
@OptIn(ExperimentalAnimationApi::class)
class SettingsOrEventEntrySecondaryComposable : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Uses the same two routes as the enter transition, sliding out towards the end over 400 ms.
     * Any other target returns null.
     */
    override fun invoke(targetEntryScope: AnimatedContentScope<NavBackStackEntry>): ExitTransition? =
        when (targetEntryScope.targetState.destination.route) {
            "SettingsView",
            "EventEntry",
            ->
                targetEntryScope.slideOutOfContainer(AnimatedContentScope.SlideDirection.End, tween(400))

            else -> null
        }

    /**
     * Stateless, so one instance is shared.
     */
    companion object {
        val instance = SettingsOrEventEntrySecondaryComposable()
    }
}
