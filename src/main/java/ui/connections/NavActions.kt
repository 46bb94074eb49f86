/*
 * Holds ready-made navigation callbacks bound to one NavHostController, each moving to a fixed
 * route name. Callbacks that carry data first write it into the navArguments() of the current back
 * stack entry and only then navigate, so the values sit on the entry being left. If there is no
 * current entry, the values are dropped but navigation still runs.
 */
package ui.connections

import androidx.navigation.NavHostController
import app.paywall.PaywallFeature
import app.waitlist.CountrySelectNavigation
import app.nav.navArguments

class NavActions(
    navController: NavHostController
) {
    val connectionsNav = CountrySelectNavigation(navController)
    val openEditProfile : () -> Unit = {
        navController.navigate("EditProfileView")
    }
    val openPreferences : () -> Unit = {
        navController.navigate("PreferencesView")
    }
    val openHowDoesThisHelp : () -> Unit = {
        navController.navigate("HowDoesThisHelpView")
    }
    /**
     * UpdateMode must be stored before navigate, because afterwards the current entry would be the
     * new destination rather than the caller.
     */
    val openJoinWaitlist : (Boolean) -> Unit = { updateMode : Boolean ->
        navController.currentBackStackEntry?.navArguments()?.putBoolean("UpdateMode", updateMode)
        navController.navigate("JoinWaitlistView")
    }
    val openConnectionSelect : (String, String) -> Unit = { title : String, profileUUID : String ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
        navController.currentBackStackEntry?.navArguments()?.putString("ProfileUUID", profileUUID)
        navController.navigate("ConnectionSelectView")
    }
    val openReportConnection : (String, Int) -> Unit = { title : String, successPops : Int ->
        navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
        navController.currentBackStackEntry?.navArguments()?.putInt("SuccessPops", successPops)
        navController.navigate("ReportConnectionView")
    }
    /**
     * Always records ConnectionsView as the DismissDestination, whatever screen calls it.
     */
    val openSelectCountry : () -> Unit = {
        navController.currentBackStackEntry?.navArguments()?.putString("DismissDestination", "ConnectionsView")
        navController.navigate("SelectCountryView")
    }
    val openProfileSetup : () -> Unit = {
        navController.navigate("ProfileSetupPagerView")
    }
    val openSubscription : () -> Unit = {
        navController.currentBackStackEntry?.navArguments()?.putParcelable("FirstFeature", PaywallFeature.UNLIMITED_DATES)
        navController.navigate("SubscriptionView")
    }
    /**
     * This is the only route here that also passes a NavigateAction built from the same
     * controller.
     */
    val openConnections : () -> Unit = {
        navController.navigate("ConnectionsView", NavigateAction(navController))
    }
    val popBack : () -> Unit = {
        navController.popBackStack()
    }
}
