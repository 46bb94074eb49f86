package app.navigation

import androidx.navigation.NavHostController

/**
 * Central class to manage all view navigation functions.
 *
 * Usage:
 * val navigator = ScreenNavigator(navController)
 * navigator.connectionsView()
 * navigator.likesView()
 * navigator.conversationsView()
 * navigator.datesView()
 * navigator.settingsView()
 */
class ScreenNavigator(navController: NavHostController) {

    /**
     * Navigates to ConnectionsView
     */
    val connectionsView: () -> Unit = ConnectionsViewRegistration(navController)

    /**
     * Navigates to LikesView
     */
    val likesView: () -> Unit = LikesViewRegistration(navController)

    /**
     * Navigates to ConversationsView
     */
    val conversationsView: () -> Unit = ConversationsViewRegistration(navController)

    /**
     * Navigates to DatesView
     */
    val datesView: () -> Unit = DatesViewRegistration(navController)

    /**
     * Navigates to SettingsView
     */
    val settingsView: () -> Unit = SettingsViewRegistration(navController)

    /**
     * Each registration keeps the controller given to ScreenNavigator and reads
     * navController.graph.startDestinationId on every invoke, not once at construction.
     */
    private class ConnectionsViewRegistration(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            // The five classes differ only in the route string; any change to this options block,
            // the popUpTo call or launchSingleTop = true, must be repeated in all five.
            navController.navigate("ConnectionsView") {
                popUpTo(navController.graph.startDestinationId) {}
                launchSingleTop = true
            }
        }
    }

    /**
     * Each invoke makes its own call to l; repeated invokes are not filtered here.
     */
    private class LikesViewRegistration(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("LikesView") {
                popUpTo(navController.graph.startDestinationId) {}
                launchSingleTop = true
            }
        }
    }

    private class ConversationsViewRegistration(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("ConversationsView") {
                popUpTo(navController.graph.startDestinationId) {}
                launchSingleTop = true
            }
        }
    }

    private class DatesViewRegistration(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("DatesView") {
                popUpTo(navController.graph.startDestinationId) {}
                launchSingleTop = true
            }
        }
    }

    private class SettingsViewRegistration(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigate("SettingsView") {
                popUpTo(navController.graph.startDestinationId) {}
                launchSingleTop = true
            }
        }
    }
}
