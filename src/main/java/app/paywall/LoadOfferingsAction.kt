/*
 * Builds a callback with two independent steps. When the user is not logged in, it identifies them
 * through the viewModel by their first identity's uuid. When the offerings status is FAILED, it
 * marks loading IN_PROGRESS and requests offerings again, passing the viewModel to both result
 * handlers.
 */
package app.paywall

import app.coroutines.LoadStatus
import app.coroutines.OfferingsLoadedHandler
import app.coroutines.SubscriptionErrorCallback
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.TokensViewModel

public fun loadOfferingsAction(
  loggedIn: Boolean,
  profile: UserProfile?,
  status: LoadStatus?,
  viewModel: TokensViewModel?
): () -> Unit = {
  if (!(loggedIn)) {
    // A null profile, an empty identity list or a null uuid skips identification.
    val uuid = profile?.userIdentities?.firstOrNull()?.uuid

    if ((uuid != null) && (viewModel != null)) {
      viewModel.identify(uuid)
    }
  }

  if ((status == LoadStatus.FAILED) && (viewModel != null)) {
    // This is set before the request starts, so the status leaves FAILED while the reload is
    // pending.
    viewModel.offeringsStatus.value = LoadStatus.IN_PROGRESS

    Purchases.sharedInstance.getOfferingsWith(
      onError = SubscriptionErrorCallback(viewModel),
      onSuccess = OfferingsLoadedHandler(viewModel)
    )
  }
}
