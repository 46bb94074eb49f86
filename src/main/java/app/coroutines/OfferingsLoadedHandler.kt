/*
 * Handles a loaded set of RevenueCat offerings by copying the current offering's monthly,
 * three-month and six-month packages into the TokensViewModel, then setting its productStatus. As
 * a function object, it can be passed wherever an (Offerings) -> Unit callback is expected. When
 * the current offering is missing or has no packages, the view model is left untouched.
 */
package app.coroutines

import com.revenuecat.purchases.Offerings
import app.utils.LogUtils.debug
import app.utils.LogUtils.info as logI
import app.utils.LogUtils.warn as logW
import io.pellario.tbc.viewmodel.TokensViewModel

class OfferingsLoadedHandler(
    val viewModel: TokensViewModel
) : (Offerings) -> Unit {
    override fun invoke(p1: Offerings) {
        // The chain stops here, with no state change, if current is null, if availablePackages is
        // null or if the list is empty.
        p1.current?.availablePackages?.takeIf { it.isNotEmpty() }?.let {
            if (it.isEmpty()) {
                logI("TokensViewModel", "refreshProductDetails(): No subscription packages available")
                viewModel.productStatus.value = LoadStatus.FAILED
            } else {
                debug("TokensViewModel", "refreshProductDetails(): ${it.size} subscription packages loaded from RevenueCat")

                p1.current?.let {
                    // Each package field is written only when the offering has that package, so a
                    // missing package keeps whatever value the view model already held.
                    it.monthly?.let {
                        debug("TokensViewModel", "refreshProductDetails(): Monthly package loaded. Price: ${it.product.price}")
                        viewModel.monthlyPackage.value = it
                    }
                }
                p1.current?.let {
                    it.threeMonth?.let {
                        debug("TokensViewModel", "refreshProductDetails(): 3 Months package loaded. Price: ${it.product.price}")
                        viewModel.threeMonthPackage.value = it
                    }
                }
                p1.current?.let {
                    it.sixMonth?.let {
                        debug("TokensViewModel", "refreshProductDetails(): 6 Months package loaded. Price: ${it.product.price}")
                        viewModel.sixMonthPackage.value = it
                    }
                }


                // Because of that, a package stored by an earlier call also counts here:
                // SUCCESSFUL needs all three fields to be non-null, and anything less gives
                // FAILED.
                if (viewModel.monthlyPackage.value != null && viewModel.threeMonthPackage.value != null && viewModel.sixMonthPackage.value != null) {
                    debug("TokensViewModel", "refreshProductDetails(): All subscription packages loaded correctly")
                    // Re-applies the current token count once the package data is in place, before
                    // the status is published as SUCCESSFUL.
                    viewModel.updateTokenCount(viewModel.tokenCount.value)
                    viewModel.productStatus.value = LoadStatus.SUCCESSFUL
                } else {
                    logW("TokensViewModel", "refreshProductDetails(): All subscription packages were not loaded correctly")
                    viewModel.productStatus.value = LoadStatus.FAILED
                }


            }
        }
    }
}
