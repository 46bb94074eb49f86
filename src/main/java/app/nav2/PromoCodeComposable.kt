/*
 * Draws the promo code route by passing the signed-in user view model and account navigation
 * straight to PromoCodeView.
 */
package app.nav2

import androidx.compose.runtime.Composable
import app.account.AccountNavigation
import app.account.PromoCodeView
import io.pellario.tbc.viewmodel.LoggedInUserViewModel

/**
 * Content of the promo code route.
 */
@Composable
fun PromoCodeComposable(loggedInUserViewModel: LoggedInUserViewModel, accountNavActions: AccountNavigation) {
    PromoCodeView(loggedInUserViewModel, accountNavActions)
}
