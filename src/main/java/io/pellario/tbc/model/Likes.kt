package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import expiration.ExpirationAware
import serializers.LocalDateTimeSerializer

/**
 * Represents a set of people that liked a given profile.
 *
 *
 * @property likes The list of users that liked you.
 *
 */
@Serializable
data class Likes(
    val likes: List<UserCoreProfile>
) : ExpirationAware {
    /**
     * Starts null and is set after construction; java.time values need this custom serializer to
     * be encoded.
     */
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
