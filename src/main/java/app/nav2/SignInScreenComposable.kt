package app.nav2

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import onboarding.IntroPagerView

@Composable
fun SignInScreenComposable(
    navController: NavController,
) {
        // Hosts the intro pager. Closing it navigates to SignInView.
        IntroPagerView(getStartedAction = RegisterSignInRoute(navController))
}
