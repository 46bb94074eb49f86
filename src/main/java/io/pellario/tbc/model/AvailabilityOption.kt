/*
 * Serializable day with its timezone and availability slots; slots is a var, so the whole list can
 * be swapped out.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

@Serializable
data class AvailabilityOption(
    @Serializable(with = LocalDateTimeSerializer::class)
    val day: LocalDateTime,
    val timezone: String,
    var slots: List<AvailabilitySlot>
) {
    /**
     * Both checks return false when slots is empty.
     */
    fun hasAvailableSlot(): Boolean = slots.any { it.available }
    fun hasSelectedSlot(): Boolean = slots.any { it.selected }
}
