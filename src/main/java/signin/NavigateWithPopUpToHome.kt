package signin

import androidx.navigation.NavOptionsBuilder
import g4.y_2

class NavigateWithPopUpToHome(private val navController: y_2) : (NavOptionsBuilder) -> Unit {
        override operator fun invoke(Navigate: NavOptionsBuilder) {
            // Pops back through g().v inclusively; single top prevents a duplicate copy on top.
            Navigate.popUpTo(navController.g().v, PopUpToInclusiveNav)
            Navigate.launchSingleTop = true
        }
    }
