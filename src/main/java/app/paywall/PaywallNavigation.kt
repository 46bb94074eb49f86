/*
 * Wraps one NavHostController in three reusable callbacks: two navigate to fixed route names and
 * one pops the back stack. The route strings must match destinations registered in that
 * controller's graph.
 */
package app.paywall

import androidx.navigation.NavHostController

// Navigation actions used by the paywall
class PaywallNavigation(
    navController: NavHostController,
) {
    val referralsAction =
        object : () -> Unit {
            override fun invoke() {
                navController.navigate("ReferralsView")
            }
        }

    val subscriptionAction =
        object : () -> Unit {
            override fun invoke() {
                navController.navigate("SubscriptionView")
            }
        }

    val backAction =
        object : () -> Unit {
            override fun invoke() {
                navController.popBackStack()
            }
        }

    companion object
}
