/*
 * Serializable record that ties a referral code to a profile and an identity, with an optional
 * expiration date exposed through ExpirationAware.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import expiration.ExpirationAware
import java.time.LocalDateTime

@Serializable
data class ReferralCode(
    val profileUUID: String,
    val identityUUID: String,
    val referralCode: String,
) : ExpirationAware {
    // Kept out of equals, hashCode and toString.
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
