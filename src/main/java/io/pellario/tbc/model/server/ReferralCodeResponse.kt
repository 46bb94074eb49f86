/*
 * Serializable reply holding an optional message and referral code, each defaulting to null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.ReferralCode
import kotlinx.serialization.Serializable

@Serializable
data class ReferralCodeResponse(
    val message: String? = null,
    val referralCode: ReferralCode? = null
)
