/*
 * Function object that forwards each CustomerInfo it receives to the tokens view model's
 * handleCustomerInfo.
 */
package app.coroutines

import com.revenuecat.purchases.CustomerInfo
import io.pellario.tbc.viewmodel.TokensViewModel

class CustomerInfoCallback(
    val model: TokensViewModel
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        model.handleCustomerInfo(customerInfo)
    }
}
