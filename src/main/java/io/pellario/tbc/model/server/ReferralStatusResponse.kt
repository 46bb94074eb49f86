/*
 * Serializable reply with an optional message and one referral status, both defaulting to null.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.ReferralStatus
import kotlinx.serialization.Serializable

@Serializable
data class ReferralStatusResponse(
    val message: String? = null,
    val referralStatus: ReferralStatus? = null
)
