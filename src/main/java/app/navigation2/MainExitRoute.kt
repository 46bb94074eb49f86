/*
 * Exit transition that turns off animation when leaving for ConversationsView, SettingsView,
 * DatesView or LikesView.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Uses [ExitTransition.None] when the target is ConversationsView, SettingsView, DatesView or LikesView.
 */
object MainExitRoute : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition?> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // ExitTransition.None means the screen vanishes without any animation, which is not the
        // same as the null given for every other target route.
        val contentAnimator = when (scope.targetState.destination.route) {
            "ConversationsView", "SettingsView", "DatesView", "LikesView" -> ExitTransition.None
            else -> null
        }
        return contentAnimator
    }
}
