package signin

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController

class NavigateWithPopUpToAuth(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
        override operator fun invoke(Navigate: NavOptionsBuilder) {
            // Pops back through graph.id inclusively; single top prevents a duplicate copy on top.
            Navigate.popUpTo(navController.graph.id, PopUpToInclusiveAuth)
            Navigate.launchSingleTop = true
        }
    }
