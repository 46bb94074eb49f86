package io.pellario.tbc.model

import java.time.LocalDateTime

import serializers.LocalDateTimeSerializer
import expiration.ExpirationAware

import kotlinx.serialization.Serializable

/**
 * Body properties with backing fields are still serialized, and a null expirationDate is left out
 * unless defaults are encoded.
 */
@Serializable
data class Conversations(
    val conversations : List<Conversation>
) : ExpirationAware {
    // Kept out of the constructor so equals, hashCode and toString ignore it
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
