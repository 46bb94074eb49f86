/*
 * Builds the purchase callback. If the viewModel has a selected package, it sets the purchase
 * status to IN_PROGRESS and starts the purchase flow, binding both result handlers to the
 * viewModel. The analytics event is sent on every call, even when nothing is bought.
 */
package app.paywall

import android.app.Activity
import android.content.Context
import app.coroutines.OperationStatus
import app.coroutines.PurchaseCompletedHandler
import app.coroutines.PurchaseErrorHandler
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.TokensViewModel

public fun purchasePlanAction(
  viewModel: TokensViewModel?,
  context: Context,
  analytics: AnalyticsViewModel?
): () -> Unit = {
  if (viewModel != null) {
    // Precondition: context must be an Activity, or this cast throws ClassCastException.
    val activity = context as Activity

    val pkg = viewModel.selectedPackage.value

    if (pkg != null) {
      viewModel.setPurchaseStatus(OperationStatus.IN_PROGRESS)

      Purchases.sharedInstance.purchaseWith(
        purchaseParams = PurchaseParams.Builder(activity, pkg).build(),
        onError = PurchaseErrorHandler(viewModel),
        onSuccess = PurchaseCompletedHandler(viewModel)
      )
    }
  }

  analytics?.trackEvent(
    "Purchase Subscription",
    buildAnalyticsProperties(viewModel)
  )
}
