/*
 * Serializable list of event messages that also carries the expiration date ExpirationAware
 * requires.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class EventMessages(
    val eventMessages: List<EventMessage>
): ExpirationAware {
    /**
     * Declared in the body, so it starts null; LocalDateTimeSerializer encodes it.
     */
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
