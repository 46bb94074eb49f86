/*
 * Holds one user's OAuth sign-in identity with profile, consent, sign-in times and ban state; the
 * file annotation serializes every LocalDateTime field through LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

/**
 * Ids, creationDate and ban fields are val, so changing a ban needs copy(); the other fields
 * update in place.
 */
@Serializable
data class UserIdentity(
    val uuid: String,
    var provider: OAuthIdentityProvider,
    val providerUserId: String,
    
    // Meta
    var providerFirstName: String?,
    var providerEmail: String?,
    
    // Consent
    var marketingConsentDate: LocalDateTime?,
    var waitlistUUID: String?,

    val creationDate: LocalDateTime,
    var lastSignInDate: LocalDateTime,
    
    // Ban
    val banned: NoYes,
    val bannedAt: LocalDateTime?
)
