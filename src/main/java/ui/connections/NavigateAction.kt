package ui.connections

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController

/**
 * Builds navigation options that pop back to the graph's start destination and reuse a destination already
 * on top instead of stacking a copy.
 */
class NavigateAction(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(
            navController.graph.startDestinationId,
        )
        options.launchSingleTop = true
    }
}
