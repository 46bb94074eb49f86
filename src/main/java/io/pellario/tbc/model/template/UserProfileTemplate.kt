/*
 * Serializable user profile payload holding a first name, a birth date and a list of identity
 * templates.
 */
package io.pellario.tbc.model.template

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * The birth date uses its own serializer, since LocalDateTime has no built-in one.
 */
@Serializable
data class UserProfileTemplate(
    val firstName: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val birthDate: LocalDateTime,
    val userIdentities: List<UserIdentityTemplate>
)
