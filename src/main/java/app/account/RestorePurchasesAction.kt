/*
 * Callback that starts a purchase restore: it logs an analytics event tagged with the store, marks
 * the restore as in progress on tokensViewModel, then asks the shared Purchases instance to
 * restore, passing handlers built around the same view model.
 */
package app.account

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import app.coroutines.RestorePurchasesCallback
import app.coroutines.RestorePurchasesErrorHandler
import app.coroutines.TaskStatus
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.TokensViewModel
import org.json.JSONObject

class RestorePurchasesAction(
        private val viewModel: AnalyticsViewModel?,
        private val tokensViewModel: TokensViewModel?
): () -> Unit {
    override fun invoke() {
        viewModel?.trackEvent("Restore Purchases", JSONObject(mapOf("store" to "Play Store")))
        // Without tokensViewModel, only the event is logged.
        if (tokensViewModel != null) {
            tokensViewModel.setRestoreStatus(TaskStatus.IN_PROGRESS)
            Purchases.sharedInstance.restorePurchasesWith(
                    onError = RestorePurchasesErrorHandler(tokensViewModel),
                    onSuccess = RestorePurchasesCallback(tokensViewModel))
        }
    }
}
