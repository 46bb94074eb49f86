package io.pellario.tbc.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.coroutines.AccountTier
import app.coroutines.CustomerInfoCallback
import app.coroutines.OperationStatus
import app.coroutines.SyncStatus
import app.coroutines.TaskStatus
import app.repository.PaymentRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import io.pellario.tbc.model.DateTokens
import logging.Logger

/**
 * Date tokens from the payment API, and the subscription over RevenueCat: the customer's tier,
 * the offered packages, the purchase and restore status. A customer with no active entitlement is
 * on the STANDARD tier.
 */
class TokensViewModel(
    val repository: PaymentRepository
) : ViewModel() {

    val dateTokens = mutableStateOf<DateTokens?>(null)
    val hasError = mutableStateOf(false)
    /** The flag the tokens screen reads to show its error view: the same state as hasError. */
    val hasTokens: MutableState<Boolean> get() = hasError
    var isLoading = true
        private set
    val tokenCount = mutableStateOf<Int?>(null)

    /** The status of the RevenueCat offerings load, under the names its callers use. */
    val offeringsStatus = mutableStateOf(SyncStatus.NOT_STARTED)
    val productStatus: MutableState<SyncStatus> get() = offeringsStatus
    val productDetailsStatus: MutableState<SyncStatus> get() = offeringsStatus

    val monthlyPackage = mutableStateOf<Package?>(null)
    val threeMonthPackage = mutableStateOf<Package?>(null)
    val sixMonthPackage = mutableStateOf<Package?>(null)
    /** Offers 1 to 3 are the monthly, three-month and six-month packages. */
    val offer1Package: MutableState<Package?> get() = monthlyPackage
    val offer2Package: MutableState<Package?> get() = threeMonthPackage
    val offer3Package: MutableState<Package?> get() = sixMonthPackage
    val selectedOffer = mutableStateOf(1)
    val selectedPackage: State<Package?> = derivedStateOf {
        when (selectedOffer.value) {
            1 -> monthlyPackage.value
            2 -> threeMonthPackage.value
            3 -> sixMonthPackage.value
            else -> null
        }
    }

    val purchaseState = mutableStateOf(OperationStatus.NOT_STARTED)
    val purchaseStatus: MutableState<OperationStatus> get() = purchaseState
    val restorePurchasesStatus = mutableStateOf(TaskStatus.NOT_STARTED)
    var restoreState: TaskStatus
        get() = restorePurchasesStatus.value
        set(value) {
            restorePurchasesStatus.value = value
        }

    private val customerInfoState = mutableStateOf<CustomerInfo?>(null)
    var customerInfo: CustomerInfo?
        get() = customerInfoState.value
        set(value) {
            customerInfoState.value = value
        }
    /** The store's product id of the running subscription; RevenueCat's customer info gives none here. */
    val subscriptionSku = mutableStateOf<String?>(null)

    fun getAccountTier(): AccountTier =
        if (customerInfo?.entitlements?.active.isNullOrEmpty()) AccountTier.STANDARD else AccountTier.PREMIUM

    fun accountTier(): AccountTier = getAccountTier()

    val accountTier: AccountTier
        @JvmName("currentAccountTier") get() = getAccountTier()

    fun subscriptionTier(): AccountTier = getAccountTier()

    /** True once the customer's info is known, which the paywall waits for. */
    fun isRefreshing(): Boolean = customerInfo != null

    fun startLoading(user: String) {
        Logger.debug("startLoading(%s)", user)
        isLoading = true
    }

    fun updateTokenCount(count: Int?) {
        tokenCount.value = count
    }

    fun selectOffer(offer: Int) {
        selectedOffer.value = offer
    }

    fun selectTier(tier: Int) = selectOffer(tier)

    fun setPurchaseStatus(status: OperationStatus) {
        purchaseState.value = status
    }

    fun setOperationStatus(status: OperationStatus) = setPurchaseStatus(status)

    fun setRestoreStatus(status: TaskStatus) {
        restoreState = status
    }

    fun updateRestoreState(restoreState: TaskStatus) {
        this.restoreState = restoreState
    }

    /** Ties the RevenueCat customer to the signed-in identity. */
    fun identify(uuid: String) {
        Purchases.sharedInstance.logIn(uuid)
    }

    fun updateCustomerInfo(customerInfo: CustomerInfo) {
        Logger.debug("updateCustomerInfo(): %d active entitlements", customerInfo.entitlements.active.size)
        this.customerInfo = customerInfo
    }

    fun handleCustomerInfo(customerInfo: CustomerInfo) = updateCustomerInfo(customerInfo)

    /** Asks RevenueCat for the customer's info again; the answer arrives on the main thread. */
    fun refreshPurchaserInfo() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error -> Logger.tag("TokensViewModel").error("refreshPurchaserInfo(): Failed: %s", error) },
            onSuccess = CustomerInfoCallback(this)
        )
    }
}
