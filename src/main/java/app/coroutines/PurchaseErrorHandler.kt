/*
 * Turns a purchase error callback into a coroutine: each call launches a PurchaseOfferResultJob in
 * the view model's scope, so the callback returns at once.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.PurchasesError
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.launch

class PurchaseErrorHandler(private val viewModel: TokensViewModel) : ((PurchasesError, Boolean) -> Unit) {

    override fun invoke(error: PurchasesError, canceled: Boolean) {
        viewModel.viewModelScope.launch {
            PurchaseOfferResultJob(viewModel, canceled, error).run()
        }
    }
}
