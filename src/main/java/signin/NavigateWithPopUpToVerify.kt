package signin

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController

class NavigateWithPopUpToVerify(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
        override operator fun invoke(Navigate: NavOptionsBuilder) {
            // Targets graph.startDestinationId rather than graph.id, unlike the other navigate actions.
            Navigate.popUpTo(navController.graph.startDestinationId, PopUpToInclusiveVerify)
            Navigate.launchSingleTop = true
        }
    }
