/*
 * Serializable value pairing a referred profile's UUID with a referral code.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

@Serializable
data class ReferralStatusTemplate(
    val referredProfileUUID: String,
    val referralCode: String,
)
