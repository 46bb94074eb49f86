/*
 * Serializable list of Connection values with the expiration timestamp that ExpirationAware
 * requires. It has the same shape as ConnectionDates.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
class Connections(
    val connections: List<Connection>
) : ExpirationAware {
    /**
     * Starts as null and is left out of equals, hashCode and toString, so changing it never alters
     * equality or the hash.
     */
    override var expirationDate: LocalDateTime? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Connections) return false

        if (connections != other.connections) return false

        return true
    }

    override fun hashCode(): Int {
        return connections.hashCode()
    }

    override fun toString(): String {
        return "Connections(connections=$connections)"
    }
}
