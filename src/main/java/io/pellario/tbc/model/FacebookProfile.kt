/*
 * A serializable profile where only id and firstName are required; missing email, gender and
 * birthday decode as null.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class FacebookProfile(
    val id: String,
    val firstName: String,
    val email: String? = null,
    val gender: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val userBirthday: LocalDateTime? = null,
)
