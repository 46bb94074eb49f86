/*
 * Serializable reply with an optional message and a nullable list of referral statuses.
 */
package io.pellario.tbc.model.server

import io.pellario.tbc.model.ReferralStatus
import kotlinx.serialization.Serializable

@Serializable
data class ReferralStatusesResponse(
    val message: String? = null,
    val referralStatuses: List<ReferralStatus>? = null
)
