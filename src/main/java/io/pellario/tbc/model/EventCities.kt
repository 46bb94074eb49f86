/*
 * Wraps a mutable map of event cities for serialization, with dates encoded by
 * LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
data class EventCities(val cities: MutableMap<String, EventCity>) : ExpirationAware {

    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it; it starts null.
     */
    override var expirationDate: LocalDateTime? = null

}
