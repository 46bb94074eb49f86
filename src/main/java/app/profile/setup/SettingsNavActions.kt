/*
 * Wraps one NavHostController for the settings screen. Five helper objects are built from that
 * same controller, and each action lambda sends it to a fixed route string when invoked. Two of
 * the actions first write a dismiss destination onto the current back stack entry, so the screen
 * they open has a route to return to.
 */
package app.profile.setup

import androidx.navigation.NavHostController
import app.account.AccountNavigation
import app.waitlist.CountrySelectNavigation
import app.paywall.PaywallNavigation
import app.profile.editor.EditProfileNavigator
import app.profile.navigation.ProfileNavigator
import app.nav.navArguments

class SettingsNavActions(
    navController: NavHostController
) {
    val onboardingNavigation: AccountNavigation = AccountNavigation(navController)

    val profileNavigation = CountrySelectNavigation(navController)

    val referralNavigation = PaywallNavigation(navController)

    val notificationNavigation = EditProfileNavigator(navController)

    val settingsNavigation = ProfileNavigator(navController)

    val editProfileAction: () -> Unit = {
        navController.navigate("EditProfileView")
    }

    val preferencesAction: () -> Unit = {
        navController.navigate("PreferencesView")
    }

    val accountAction: () -> Unit = {
        navController.navigate("AccountView")
    }

    val tokensNavAction: () -> Unit = {
        navController.navigate("TokensView")
    }

    /**
     * The argument is written before navigate so it lands on the entry being left rather than the
     * new one. With no current entry or no arguments object the write is skipped, but navigation
     * still happens.
     */
    val selectCityAction: () -> Unit = {
        navController.currentBackStackEntry?.navArguments()?.putString(
            "DismissDestination",
            "SettingsView"
        )
        navController.navigate("SelectCityView")
    }

    val selectCountryAction: () -> Unit = {
        navController.currentBackStackEntry?.navArguments()?.putString(
            "DismissDestination",
            "SettingsView"
        )
        navController.navigate("SelectCountryView")
    }

    val profileSetupPagerAction: () -> Unit = {
        navController.navigate("ProfileSetupPagerView")
    }
}
