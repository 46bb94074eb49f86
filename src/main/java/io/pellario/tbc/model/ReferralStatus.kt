/*
 * Serializable record of one referral and its onboarding progress; only the referred first name
 * and status can change, and both timestamps go through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
data class ReferralStatus(
    val uuid: String,
    val identityUUID: String,
    val referredIdentityUUID: String,
    val referredProfileUUID: String,
    var referredFirstName: String,
    val referralCode: String,
    var status: ReferralOnboardingStatus,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
)
