/*
 * Stand-in for RevenueCat's customer-info listener (part of the billing stand-in in ../Purchases.kt);
 * not the RevenueCat SDK.
 */
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
