/*
 * Failure callback for loading subscription packages: it logs the error under the TokensViewModel
 * tag, then sets the view model's productDetailsStatus to FAILED.
 */
package app.coroutines

import logging.Logger2
import com.revenuecat.purchases.PurchasesError
import io.pellario.tbc.viewmodel.TokensViewModel

class SubscriptionErrorCallback(
    val model: TokensViewModel
) : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Logger2.tag("TokensViewModel")
        Logger2.instance.error("refreshProductDetails(): Failed to load subscription packages", error)

        model.productDetailsStatus.value = LoadStatus.FAILED
    }
}
