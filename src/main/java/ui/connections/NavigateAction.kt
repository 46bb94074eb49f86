package ui.connections

import androidx.navigation.NavOptionsBuilder
import g4.y_2

/**
 * Builds navigation options that pop back to navController.g().z and reuse a destination already
 * on top instead of stacking a copy.
 */
class NavigateAction(private val navController: y_2) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(
            navController.g().z,
        )
        options.launchSingleTop = true
    }
}
