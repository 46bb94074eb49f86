package app.navigation2

import androidx.navigation.NavBackStackEntry
import transition.NavTransitionScope
import transition.NoEnterTransition

/**
 * Uses [NoEnterTransition] when coming from ConversationsView, SettingsView, DatesView or LikesView.
 */
object MainEnterRoute : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Arrivals from these four destinations get NoEnterTransition. Any other origin yields
        // null rather than an explicit transition.
        val contentAnimator = when ((scope.initialEntry() as NavBackStackEntry).destination.route) {
            "ConversationsView", "SettingsView", "DatesView", "LikesView" -> NoEnterTransition
            else -> null
        }
        return contentAnimator
    }
}
