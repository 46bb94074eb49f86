package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

/**
 * Payloads without expirationDate decode with it null, while the settings list is required.
 */
@Serializable
data class Settings(
    @SerialName("settings")
    val settings: List<Setting>,
): ExpirationAware {
    // Declared in the body so it stays out of equals, hashCode and toString
    @Serializable(LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
