/*
 * Serializable Google Play purchase receipt with its product and order ids.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class GooglePlayReceipt(
    val receipt: String,
    val productId: String,
    val orderId: String,
)
