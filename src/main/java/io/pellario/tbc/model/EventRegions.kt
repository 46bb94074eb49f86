/*
 * Serializable map of string keys to event regions, plus the expiration date ExpirationAware
 * requires.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class EventRegions(
    val regions: Map<String, EventRegion>
): ExpirationAware {
    /**
     * Starts null until assigned.
     */
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
