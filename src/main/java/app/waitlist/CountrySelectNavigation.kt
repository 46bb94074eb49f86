/*
 * Groups navigation callbacks that all share one NavHostController. Each of the four open
 * callbacks first records a return route under DismissDestination in the current back stack
 * entry's arguments. It then pushes a fixed selection route. The back callback pops one entry, and
 * the pop-up callback navigates to a given route with options from PopUpConfig.
 */
package app.waitlist

import androidx.navigation.NavHostController
import app.nav.navArguments

class CountrySelectNavigation(navController: NavHostController) {
    /**
     * Each callback is built once per instance and holds the same controller.
     */
    val inactiveCountryNav = OpenInactiveCountrySelect(navController)
    val cityNav = OpenCitySelect(navController)
    val countryNav = OpenCountrySelect(navController)
    val inactiveCityNav = OpenInactiveCitySelect(navController)
    val backNav = NavigateBack(navController)
    val popUpNav = PopUpNavigator(navController)

    class OpenCountrySelect(private val navController: NavHostController) : (String) -> Unit {
        // The argument is written before navigate, so it lands on the entry being left. If there
        // is no current entry or no arguments, only the write is skipped and navigation still
        // happens.
        override fun invoke(dismissDestination: String) {
            val navController = this.navController
            navController.currentBackStackEntry?.navArguments()?.putString("DismissDestination", dismissDestination)
            navController.navigate("SelectCountryView")
        }
    }

    class OpenCitySelect(private val navController: NavHostController) : (String) -> Unit {
        override fun invoke(dismissDestination: String) {
            val navController = this.navController
            navController.currentBackStackEntry?.navArguments()?.putString("DismissDestination", dismissDestination)
            navController.navigate("SelectCityView")
        }
    }

    class OpenInactiveCountrySelect(private val navController: NavHostController) : (String) -> Unit {
        override fun invoke(dismissDestination: String) {
            val navController = this.navController
            navController.currentBackStackEntry?.navArguments()?.putString("DismissDestination", dismissDestination)
            navController.navigate("SelectInactiveCountryView")
        }
    }

    class OpenInactiveCitySelect(private val navController: NavHostController) : (String) -> Unit {
        override fun invoke(dismissDestination: String) {
            val navController = this.navController
            navController.currentBackStackEntry?.navArguments()?.putString("DismissDestination", dismissDestination)
            navController.navigate("SelectInactiveCityView")
        }
    }

    class NavigateBack(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            // The Boolean result of popBackStack is not passed back to the caller.
            navController.popBackStack()
        }
    }

    class PopUpNavigator(private val navController: NavHostController) : (String) -> Unit {
        /**
         * Navigates to the route it is given rather than to a fixed view, applying the options
         * PopUpConfig builds from the same controller.
         */
        override fun invoke(dismissDestination: String) {
            navController.navigate(
                dismissDestination,
                PopUpConfig(navController)
            )
        }
    }
}
