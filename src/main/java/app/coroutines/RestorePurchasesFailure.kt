/*
 * Logs a failed purchase restore with its error, then sets the view model's restore state to
 * FAILED and, after a 300 ms suspending delay, back to NOT_STARTED.
 */
package app.coroutines

import com.revenuecat.purchases.PurchasesError
import io.pellario.tbc.viewmodel.TokensViewModel
import kotlinx.coroutines.delay

suspend fun restorePurchasesFailure(
    purchasesError: PurchasesError,
    viewModel: TokensViewModel,
) {
    // Tags the next log line.
    timber.log.Timber.tag("TokensViewModel")
    timber.log.Timber.e(
        "restorePurchases(): Restore Failed",
        purchasesError,
    )
    viewModel.updateRestoreState(restoreState = RestoreState.FAILED)
    delay(300L)
    viewModel.updateRestoreState(restoreState = RestoreState.NOT_STARTED)
}
