package app.navigation2

import androidx.navigation.NavBackStackEntry
import transition.NavTransitionScope
import transition.NoExitTransition

/**
 * Uses [NoExitTransition] when the target is ConversationsView, SettingsView, DatesView or LikesView.
 */
object MainExitRoute : Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        // Departures to these four destinations get NoExitTransition. Any other target yields null
        // rather than an explicit transition.
        val contentAnimator = when ((scope.targetEntry() as NavBackStackEntry).destination.route) {
            "ConversationsView", "SettingsView", "DatesView", "LikesView" -> NoExitTransition
            else -> null
        }
        return contentAnimator
    }
}
