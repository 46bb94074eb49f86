/*
 * Holds a URL plus a nullable, mutable expiration date that fulfils ExpirationAware and is
 * serialized through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
class S3URL(
    val url: String,
) : ExpirationAware {
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * Equality and hashing use only url, so instances with different expiration dates compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is S3URL) return false

        return url == other.url
    }

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "S3URL(url=$url)"
}
