/*
 * Serializable map of static prompts keyed by string, with a mutable expirationDate required by
 * ExpirationAware and written through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
data class UserProfileStaticPrompts(val prompts: Map<String, UserProfileStaticPrompt>): ExpirationAware {
    // Serialized, but not part of equals/hashCode/toString
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null
}
