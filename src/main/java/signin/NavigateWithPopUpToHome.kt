package signin

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController

class NavigateWithPopUpToHome(private val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
        override operator fun invoke(Navigate: NavOptionsBuilder) {
            // Pops back through graph.id inclusively; single top prevents a duplicate copy on top.
            Navigate.popUpTo(navController.graph.id, PopUpToInclusiveNav)
            Navigate.launchSingleTop = true
        }
    }
