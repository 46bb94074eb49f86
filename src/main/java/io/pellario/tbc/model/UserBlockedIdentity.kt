/*
 * Models one identity blocking another, with a reason code, an optional text reason, timestamps
 * and an optional reporter profile.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The LocalDateTime fields name LocalDateTimeSerializer because kotlinx.serialization has no
 * built-in serializer for java.time types.
 */
@Serializable
data class UserBlockedIdentity (
    val uuid: String,
    val identityUUID: String,
    val blockedIdentityUUID: String,
    val reasonCode: BlockedIdentityReason,
    val reason: String?,
    @Serializable(LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
    val reporterCoreProfile: UserCoreProfile?
)
