/*
 * Groups the navigation callbacks, each a function object bound to one NavHostController and built
 * once when NavActions is created. Three only navigate to a named route, one navigates up, and the
 * report and location actions first put their arguments on the current back stack entry so the
 * next screen can read them, which is why those puts come before navigate. Going to the
 * conversation list also trims the back stack.
 */
package app.messages

import androidx.navigation.NavHostController
import io.pellario.tbc.model.EventLocation
import app.nav.navArguments

class NavActions(navController: NavHostController) {
    val openConversations = NavActions.OpenConversations(navController)
    val openConversation = NavActions.OpenConversation(navController)
    val openDateProfile = NavActions.OpenDateProfile(navController)
    val reportProfile = NavActions.ReportProfile(navController)
    val showLocation = NavActions.ShowLocation(navController)
    val navigateUp = NavActions.NavigateUp(navController)

    class NavigateUp(private val navController: NavHostController) : () -> Unit {

        override fun invoke() {
            navController.navigateUp()
        }
    }

    class ReportProfile(private val navController: NavHostController) : (String, String, Int) -> Unit {

        override fun invoke(title: String, identityUUID: String, successPops: Int) {
            // If there is no current entry, the three puts are skipped but navigation to the
            // report screen still happens.
            navController.currentBackStackEntry?.navArguments()?.putString("Title", title)
            navController.currentBackStackEntry?.navArguments()?.putString("IdentityUUID", identityUUID)
            navController.currentBackStackEntry?.navArguments()?.putInt("SuccessPops", successPops)
            navController.navigate("ReportProfileView")
        }
    }

    class ShowLocation(private val navController: NavHostController) : (EventLocation) -> Unit {

        override fun invoke(location: EventLocation) {
            // The location is stored before navigate, while the current entry is still the calling
            // screen.
            navController.currentBackStackEntry?.navArguments()?.putParcelable("Location", location)
            navController.navigate("ConversationLocationMapView")
        }
    }

    class OpenConversation(private val navController: NavHostController) : () -> Unit {

        override fun invoke() {
            navController.navigate("ConversationView")
        }
    }

    class OpenDateProfile(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            navController.navigate("DateProfileView")
        }
    }

    class OpenConversations(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            // Pops up to the graph's start destination, which is not itself popped. launchSingleTop
            // keeps a second ConversationsView from stacking on top.
            navController.navigate("ConversationsView") {
                popUpTo(navController.graph.startDestinationId)
                launchSingleTop = true
            }
        }
    }
    companion object {
    }
}
