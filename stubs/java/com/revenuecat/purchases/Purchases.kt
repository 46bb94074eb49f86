/*
 * Stand-in for RevenueCat (billing); not the RevenueCat SDK, which can't reach its service or a
 * store here. It answers unpaid: a customer has no entitlement, a purchase is refused and grants
 * none, a restore finds nothing. Only a test's own call to setEntitlementForTest makes a customer
 * paid. The API key is taken as the app gives it and checked by nothing. The offering is the plain
 * catalogue below: monthly, three-month and six-month subscriptions.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.UUID

class Purchases private constructor() {
    @Volatile
    private var appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    // Entitlements by customer; filled only by setEntitlementForTest.
    private val entitlements = mutableMapOf<String, MutableSet<String>>()

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            notifyListener()
        }

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
        notifyListener()
    }

    /** Test hook: the only way a customer becomes paid. */
    @VisibleForTesting
    fun setEntitlementForTest(appUserID: String, entitlementId: String) {
        synchronized(entitlements) { entitlements.getOrPut(appUserID) { mutableSetOf() }.add(entitlementId) }
        if (appUserID == this.appUserID) notifyListener()
    }

    internal fun customerInfo(): CustomerInfo {
        val user = appUserID
        val active = synchronized(entitlements) { entitlements[user].orEmpty().toList() }
        return CustomerInfo(EntitlementInfos(active.associateWith { EntitlementInfo(it, true) }))
    }

    internal fun offerings() = Offerings(Offering(CATALOGUE))

    private fun notifyListener() {
        val listener = updatedCustomerInfoListener ?: return
        val info = customerInfo()
        main.post { listener.onReceived(info) }
    }

    companion object {
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private val CATALOGUE = listOf(
            Package(PackageType.MONTHLY, StoreProduct("premium_monthly", Price("€9.99"))),
            Package(PackageType.THREE_MONTH, StoreProduct("premium_three_month", Price("€24.99"))),
            Package(PackageType.SIX_MONTH, StoreProduct("premium_six_month", Price("€39.99"))),
        )

        @Volatile
        private var instance: Purchases? = null

        @JvmStatic
        var logLevel: LogLevel = LogLevel.WARN

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            if (logLevel <= LogLevel.INFO) Log.i("Purchases", "Configured the billing stand-in (unpaid; no store)")
            return Purchases().also { instance = it }
        }

        internal fun post(block: () -> Unit) {
            main.post(block)
        }
    }
}

/**
 * onError is never called and the fixed catalogue always comes back, while the SDK loads offerings
 * from its service and can fail.
 */
fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) {
    val offerings = offerings()
    Purchases.post { onSuccess(offerings) }
}

/**
 * onError is never called here either, while the SDK fetches customer info from its service and
 * reports failures through onError.
 */
fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    val info = customerInfo()
    Purchases.post { onSuccess(info) }
}

/** No store here: every purchase is refused and nothing is granted. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    val error = PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "No store to buy ${purchaseParams.packageToPurchase.product.id} from")
    Purchases.post { onError(error, false) }
}

/** Nothing was bought, so a restore answers the customer as it is. */
fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    val info = customerInfo()
    Purchases.post { onSuccess(info) }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(apiKey)
    }
}

class CustomerInfo internal constructor(val entitlements: EntitlementInfos)

class EntitlementInfos internal constructor(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}

class EntitlementInfo internal constructor(val identifier: String, val isActive: Boolean)

class Offerings internal constructor(val current: Offering?)

/**
 * Only three package slots exist here, while the SDK's Offering also has weekly, two-month, annual
 * and lifetime, among others.
 */
class Offering internal constructor(val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val threeMonth: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.THREE_MONTH }
    val sixMonth: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.SIX_MONTH }
}

enum class PackageType { MONTHLY, THREE_MONTH, SIX_MONTH }

class Package internal constructor(val packageType: PackageType, val product: StoreProduct)

class PurchaseParams private constructor(val packageToPurchase: Package) {
    /**
     * The activity is dropped, while the SDK's PurchaseParams keeps it to launch the store's
     * purchase flow.
     */
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(packageToPurchase)
    }
}

enum class ProductType { SUBS, INAPP, UNKNOWN }

/**
 * Only one code exists here, while the SDK's enum has many more, such as NetworkError and
 * StoreProblemError.
 */
enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description

    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
