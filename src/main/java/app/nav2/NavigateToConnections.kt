package app.nav2

import g4.NavController2
import g4.NavOptionsBuilder
import g4.PopUpToBuilder

class NavigateToConnections(
    private val navController: NavController2,
) : Function1<NavOptionsBuilder, Unit> {
    /**
     * Pops back to the graph's start destination and avoids stacking a duplicate on top.
     */
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(navController.graph().startDestId, PopUpToBuilder)
        p1.launchSingleTop = true
    }
}
