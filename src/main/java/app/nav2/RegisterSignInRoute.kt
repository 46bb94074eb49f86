/*
 * Navigates to SignInView using NavigateToSignIn, which clears the back stack down to the start
 * destination.
 */
package app.nav2

import androidx.navigation.NavController

class RegisterSignInRoute(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "SignInView", builder = NavigateToSignIn(navController))
    }
}
