/*
 * Wraps a navigation controller so screens can reach account destinations by invoking
 * parameterless lambdas bound to fixed route names.
 */
package app.account

import androidx.navigation.NavHostController

class AccountNavigation(
    private val navController: NavHostController
) {
    val promoCode = { navController.navigate("PromoCodeView") }

    val yourData = { navController.navigate("YourDataView") }
    val deleteAccount = { navController.navigate("DeleteAccountView") }

    val subscription = { navController.navigate("SubscriptionView") }

    /**
     * The explicit type makes this a Unit callback, because navigateUp returns a Boolean.
     */
    val back: () -> Unit = { navController.navigateUp() }

    val editEmail = { navController.navigate("EditAccountEmailView") }

    companion object
}
