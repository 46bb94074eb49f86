/*
 * Error callback for refreshing customer info. It only logs the failure with the error attached
 * and changes no state.
 */
package app.coroutines

import com.revenuecat.purchases.PurchasesError
import logging.Logger

private object RefreshErrorHandler : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        Logger.withTag("TokensViewModel")
            .warn("refreshCustomerInfo(): Failed to refresh", error)
    }
}
