/*
 * Holds one device's push-notification registration for a profile, with its platform, token and
 * badge count; both timestamps go through LocalDateTimeSerializer rather than default
 * serialization.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

@Serializable
data class NotificationToken(
    val uuid: String,

    val profileUUID: String,

    val devicePlatform: DevicePlatform,

    val deviceToken: String,

    val badgeCount: Int,

    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,

    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
)
