/*
 * Lets a restore failure be passed as a plain function: each call launches restorePurchasesFailure
 * in the view model's scope, so its suspending delay can run.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.PurchasesError
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.launch

class RestorePurchasesErrorHandler(private val viewModel: TokensViewModel) :
    Function1<PurchasesError, Unit> {
    override fun invoke(purchasesError: PurchasesError) {
        viewModel.viewModelScope.launch {
            restorePurchasesFailure(
                purchasesError = purchasesError,
                viewModel = viewModel,
            )
        }
    }
}
