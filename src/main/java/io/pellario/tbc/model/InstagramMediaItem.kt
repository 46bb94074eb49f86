/*
 * One Instagram media entry for kotlinx.serialization: field names match snake_case keys, and a
 * custom serializer parses the timestamp.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.InstagramTimestampSerializer

@Serializable
data class InstagramMediaItem(
    val id: String,
    val caption: String? = null,
    val media_type: InstagramMediaType,
    val media_url: String?,
    @Serializable(with = InstagramTimestampSerializer::class)
    val timestamp: LocalDateTime,
)
