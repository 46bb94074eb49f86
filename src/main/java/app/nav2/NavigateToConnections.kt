/*
 * Sets the ConnectionsView navigation options: it pops back to the graph's start destination,
 * keeping that destination, and reuses an existing top entry.
 */
package app.nav2

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class NavigateToConnections(
    private val navController: NavController,
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(navController.graph.startDestinationId) {}
        p1.launchSingleTop = true
    }
}
