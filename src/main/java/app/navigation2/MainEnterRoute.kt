/*
 * Enter transition that turns off animation for arrivals from ConversationsView, SettingsView,
 * DatesView or LikesView.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

/**
 * Uses [EnterTransition.None] when coming from ConversationsView, SettingsView, DatesView or LikesView.
 */
object MainEnterRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // EnterTransition.None is a real value meaning the screen appears with no animation at
        // all, which differs from the null returned for every other origin.
        val contentAnimator = when (scope.initialState.destination.route) {
            "ConversationsView", "SettingsView", "DatesView", "LikesView" -> EnterTransition.None
            else -> null
        }
        return contentAnimator
    }
}
