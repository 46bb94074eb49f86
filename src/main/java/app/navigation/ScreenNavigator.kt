package app.navigation

import g4.b0_2
import g4.y_2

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
class ScreenNavigator(navController: y_2) {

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
     * navController.g().z on every invoke, not once at construction.
     */
    private class ConnectionsViewRegistration(
        private val navController: y_2
    ) : () -> Unit {
        override fun invoke() {
            // The five classes differ only in the route string; any change to this options block,
            // the a(...) call or b = true, must be repeated in all five.
            navController.l("ConnectionsView") {
                a(navController.g().z, b0_2.a)
                b = true
            }
        }
    }

    /**
     * Each invoke makes its own call to l; repeated invokes are not filtered here.
     */
    private class LikesViewRegistration(
        private val navController: y_2
    ) : () -> Unit {
        override fun invoke() {
            navController.l("LikesView") {
                a(navController.g().z, b0_2.a)
                b = true
            }
        }
    }

    private class ConversationsViewRegistration(
        private val navController: y_2
    ) : () -> Unit {
        override fun invoke() {
            navController.l("ConversationsView") {
                a(navController.g().z, b0_2.a)
                b = true
            }
        }
    }

    private class DatesViewRegistration(
        private val navController: y_2
    ) : () -> Unit {
        override fun invoke() {
            navController.l("DatesView") {
                a(navController.g().z, b0_2.a)
                b = true
            }
        }
    }

    private class SettingsViewRegistration(
        private val navController: y_2
    ) : () -> Unit {
        override fun invoke() {
            navController.l("SettingsView") {
                a(navController.g().z, b0_2.a)
                b = true
            }
        }
    }
}
