/*
 * Reports a canceled or failed purchase to the tokens view model. After 300 ms it sets the status
 * back to NOT_STARTED, so observers see the outcome only briefly.
 */
package app.coroutines

import com.revenuecat.purchases.PurchasesError
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.delay
import logging.Logger2

class PurchaseOfferResultJob(private val viewModel: TokensViewModel,
                             private val canceled: Boolean,
                             private val error: PurchasesError) {
    suspend fun run() {
        viewModel.setPurchaseStatus(
                if (canceled) {
                    Logger2.tree.debug("purchaseSelectedOffer(): User canceled purchase")
                    OperationStatus.CANCELLED
                } else {
                    Logger2.tag("TokensViewModel")
                    Logger2.tree.error("purchaseSelectedOffer(): Purchase failed", error)
                    OperationStatus.FAILED
                }
        )
        // Reset the status after a short pause
        delay(300)
        // Without this reset, the status would stay CANCELLED or FAILED after the pause.
        viewModel.setPurchaseStatus(OperationStatus.NOT_STARTED)
    }
}
