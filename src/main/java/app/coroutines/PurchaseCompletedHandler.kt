/*
 * Purchase-completion callback that runs on the view model's scope. It logs the transaction type,
 * stores the new customer info, briefly shows a successful status and then resets the status to
 * not started.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

internal class PurchaseCompletedHandler(private val viewModel: TokensViewModel) : (StoreTransaction?, CustomerInfo) -> Unit {
    override fun invoke(transaction: StoreTransaction?, customerInfo: CustomerInfo) {
        // Launching lets the callback return at once, and the work is cancelled along with
        // viewModelScope.
        viewModel.viewModelScope.launch {
            // The transaction may be null, and the safe calls then log its name as null.
            Logger.info("purchaseSelectedOffer(): Successfully purchased ${transaction?.type?.name}")
            viewModel.updateCustomerInfo(customerInfo)
            viewModel.setOperationStatus(OperationStatus.SUCCESSFUL)
            // Short pause so the result is visible before the status is reset
            delay(300L)
            viewModel.setOperationStatus(OperationStatus.NOT_STARTED)
        }
    }
}
