/*
 * Drives TokensViewModel with the Purchases SDK configured in the init block, against a Purchases
 * that offers setEntitlementForTest. The view model gets a PaymentRepository whose ReferralApi
 * points at a localhost base URL and whose store wraps the activity. Each test calls into
 * Purchases or the view model, then idles the main looper so callbacks reach the view model before
 * the asserts.
 */
package io.pellario.tbc.viewmodel

import android.app.Activity
import android.os.Looper
import app.coroutines.AccountTier
import app.coroutines.OfferingsLoadedHandler
import app.coroutines.OperationStatus
import app.coroutines.PurchaseErrorHandler
import app.coroutines.SubscriptionErrorCallback
import app.coroutines.SyncStatus
import app.repository.HelpPromptStore
import app.repository.PaymentRepository
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import network.api.ReferralApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.time.Duration

/** The subscription job over the RevenueCat stand-in: the tier follows the entitlement, a refused purchase fails. */
@RunWith(RobolectricTestRunner::class)
class TokensViewModelTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val viewModel = TokensViewModel(
        PaymentRepository(
            Retrofit.Builder().baseUrl("http://localhost/").build().create(ReferralApi::class.java),
            HelpPromptStore(activity)
        )
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the activity and
     * view model already exist when configure runs.
     */
    init {
        Purchases.configure(PurchasesConfiguration.Builder(activity, "REVENUECAT_API_KEY").build())
    }

    /**
     * Runs everything queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unpaidCustomerIsStandardUntilEntitled() {
        viewModel.identify("identity-1")
        viewModel.refreshPurchaserInfo()
        idle()
        // With no entitlement, the tier reads STANDARD while the refresh still reports as running.
        assertEquals(true, viewModel.isRefreshing())
        assertEquals(AccountTier.STANDARD, viewModel.getAccountTier())

        // Granting premium to the same identity and refreshing again moves the tier to PREMIUM.
        Purchases.sharedInstance.setEntitlementForTest("identity-1", "premium")
        viewModel.refreshPurchaserInfo()
        idle()
        assertEquals(AccountTier.PREMIUM, viewModel.subscriptionTier())
    }

    @Test
    fun selectedOfferIsBoughtAndRefused() {
        // The callbacks wrap the view model, which is how the offerings result reaches
        // offeringsStatus.
        Purchases.sharedInstance.getOfferingsWith(SubscriptionErrorCallback(viewModel), OfferingsLoadedHandler(viewModel))
        idle()
        assertEquals(SyncStatus.SUCCESSFUL, viewModel.offeringsStatus.value)
        viewModel.selectOffer(2)
        assertEquals("premium_three_month", viewModel.selectedPackage.value!!.product.id)

        // Set by hand, because the purchase goes to Purchases directly and not through the view
        // model.
        viewModel.setPurchaseStatus(OperationStatus.IN_PROGRESS)
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, viewModel.selectedPackage.value!!).build(),
            onError = PurchaseErrorHandler(viewModel),
            onSuccess = { _, _ -> },
        )
        idle()
        assertEquals(OperationStatus.FAILED, viewModel.purchaseStatus.value)
        // After 300 ms of looper time the FAILED status returns to NOT_STARTED, and the refused
        // purchase leaves the tier STANDARD.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(OperationStatus.NOT_STARTED, viewModel.purchaseStatus.value)
        assertEquals(AccountTier.STANDARD, viewModel.getAccountTier())
    }
}
