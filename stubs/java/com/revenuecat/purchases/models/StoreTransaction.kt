/*
 * Stand-in for RevenueCat's store models (part of the billing stand-in in ../Purchases.kt); not the
 * RevenueCat SDK.
 */
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

class StoreTransaction internal constructor(val type: ProductType)

class StoreProduct internal constructor(val id: String, val price: Price)

class Price internal constructor(val formatted: String) {
    override fun toString() = formatted
}
