/*
 * Handles a successful purchase restore: it stores the returned customer info, sets restoreState
 * to successful, and sets it back to NOT_STARTED 300 ms later.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import logging.Logger
import com.revenuecat.purchases.CustomerInfo
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestorePurchasesCallback(private val vm: TokensViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // Launching on viewModelScope lets the delayed reset run without blocking the caller, and
        // cancels it if the view model is cleared.
        vm.viewModelScope.launch {
            Logger.info("restorePurchases(): Restore Successful")
            vm.restoreState = TaskStatus.SUCCESSFUL
            vm.customerInfo = customerInfo
            delay(300)
            vm.restoreState = TaskStatus.NOT_STARTED
        }
    }
}
