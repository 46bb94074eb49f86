/*
 * A serializable like from one profile and identity to another, with its status and two timestamps
 * encoded by LocalDateTimeSerializer. The UUIDs are plain strings, so nothing here checks their
 * format or that they differ.
 */
package io.pellario.tbc.model

import io.pellario.tbc.model.template.LikeStatus
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class Like(
    val uuid: String,
    val profileUUID: String,
    val identityUUID: String,
    val likedProfileUUID: String,
    val likedIdentityUUID: String,
    val status: LikeStatus,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime,
)
