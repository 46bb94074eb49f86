/*
 * Wraps a serializable list of ConnectionDate values together with the expiration timestamp that
 * ExpirationAware requires. Equality, hashing and text form depend on the list alone. The
 * file-level annotation makes LocalDateTime properties here use LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
class ConnectionDates(
    val connectionDates: List<ConnectionDate>
) : ExpirationAware {
    override var expirationDate: LocalDateTime? = null

    /**
     * Two instances with equal lists but different expiration dates compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionDates) return false

        if (connectionDates != other.connectionDates) return false

        return true
    }

    override fun hashCode(): Int {
        return connectionDates.hashCode()
    }

    override fun toString(): String {
        return "ConnectionDates(connectionDates=$connectionDates)"
    }

}
