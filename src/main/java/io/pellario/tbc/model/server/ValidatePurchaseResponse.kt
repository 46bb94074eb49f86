/*
 * Serializable purchase-validation reply with an optional message, two nullable Boolean flags for
 * failure and retry, and optional tokens.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.DateTokens
import kotlinx.serialization.Serializable

@Serializable
data class ValidatePurchaseResponse(
    val message: String? = null,
    
    val validationFailed: Boolean? = null,
    
    val retryValidation: Boolean? = null,
    
    val tokens: DateTokens? = null
)
