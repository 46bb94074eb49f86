/*
 * Wraps a string-keyed map of country codes with an expiration time for ExpirationAware handling;
 * the file-level setting serializes LocalDateTime through LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

import serializers.LocalDateTimeSerializer

@Serializable
public class CountryCodes(
    public val codes: Map<String, CountryCode>
) : ExpirationAware {

    override var expirationDate: LocalDateTime? = null

    /**
     * Equality and hash use only codes, so two instances differing just in expirationDate compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryCodes) return false
        if (this.codes != other.codes) return false
        return true
    }

    override fun hashCode(): Int = codes.hashCode()

    override fun toString(): String = "CountryCodes(codes=$codes)"
}
