package io.pellario.tbc.model

import expiration.ExpirationAware
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The upcoming events list as cached, with the expiry the cache reads.
 */
@Serializable
data class UpcomingEvents(val upcomingEvents: List<UpcomingEvent>) : ExpirationAware {
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
