package app.nav2

import g4.NavController2

class RegisterSignInRoute(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        // Close action of the intro pager; it opens the sign-in route.
        navController.navigate(route = "SignInView", builder = NavigateToSignIn(navController))
    }
}
