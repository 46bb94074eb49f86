/*
 * Navigation options block that pops the back stack to the graph's start destination, inclusive
 * per PopUpToInclusive.
 */
package app.waitlist

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class PopUpConfig(val navController: NavHostController) : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(
            navController.graph.startDestinationId,
            PopUpToInclusive)
    }
}
