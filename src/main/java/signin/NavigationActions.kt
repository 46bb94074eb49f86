/*
 * Wraps a navigation controller in ready-made callbacks, one per screen move, and each logs its
 * name through Timber before navigating by route string. Each property is created once at
 * construction from a nested class that holds the controller, so every read returns the same
 * callback object. The login, setup and logout moves also pass navigate a second argument built
 * from the controller.
 */
package signin

import androidx.navigation.NavHostController
import timber.log.Timber

class NavigationActions(
    navController: NavHostController
) {
    val enterPhoneNumberAction: () -> Unit = EnterPhoneNumberAction(navController)

    /**
     * Each nested class keeps its own controller reference, so an instance still works when handed
     * around apart from NavigationActions.
     */
    class EnterPhoneNumberAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("enterPhoneNumber()")
            navController.navigate("EnterPhoneNumberView")
        }
    }

    val selectCountryCodeAction: () -> Unit = SelectCountryCodeAction(navController)

    class SelectCountryCodeAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("selectCountryCode()")
            navController.navigate("SelectCountryCodeView")
        }
    }

    val enterVerificationCodeAction: () -> Unit = EnterVerificationCodeAction(navController)

    class EnterVerificationCodeAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("enterVerificationCode()")
            navController.navigate("EnterVerificationCodeView")
        }
    }

    val loginToConnectionsAction: () -> Unit = LoginToConnectionsAction(navController)

    /**
     * Unlike the plain moves above, this one navigates with a second argument built from the
     * controller, and that argument sets what happens to the back stack.
     */
    class LoginToConnectionsAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("loginToConnections()")
            navController.navigate("ConnectionsView", NavigateWithPopUpToAuth(navController))
        }
    }

    val loginToConversationsAction: () -> Unit = LoginToConversationsAction(navController)

    class LoginToConversationsAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("loginToConversations()")
            // The home tab, the graph's start, goes under the conversations, so the tabs pop back to it.
            navController.navigate(
                "ConnectionsView",
                NavigateWithPopUpToSignIn(navController)
            )
            // Runs after the ConnectionsView navigation, so ConversationsView lands on top of it;
            // swapping the two calls would leave connections showing.
            navController.navigate("ConversationsView")
        }
    }

    val initialSetupAction: () -> Unit = InitialSetupAction(navController)

    class InitialSetupAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("initialSetup()")
            navController.navigate("InitialSetupPagerView", NavigateWithPopUpToHome(navController))
        }
    }

    val logoutAction: () -> Unit = LogoutAction(navController)

    class LogoutAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            Timber.d("logout()")
            navController.navigate("SignInView", NavigateWithPopUpToVerify(navController))
        }
    }

    val navigateBackAction: () -> Unit = NavigateBackAction(navController)

    class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
        override fun invoke() {
            // Pops the top destination and does not use the Boolean result that says whether
            // anything was popped.
            navController.popBackStack()
        }
    }

    companion object
}
