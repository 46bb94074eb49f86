package signin

import androidx.navigation.NavOptionsBuilder
import g4.y_2

class NavigateWithPopUpToVerify(private val navController: y_2) : (NavOptionsBuilder) -> Unit {
        override operator fun invoke(Navigate: NavOptionsBuilder) {
            // Targets g().z rather than g().v, unlike the other navigate actions.
            Navigate.popUpTo(navController.g().z, PopUpToInclusiveVerify)
            Navigate.launchSingleTop = true
        }
    }
