/*
 * Holds up to three prompt-and-answer pairs for one uuid, serialized by kotlinx.serialization,
 * with timestamps going through LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

/**
 * Each prompt id and answer is a separate nullable var, so a pair can be half set.
 */
@Serializable
data class UserProfileAnswers(
    val uuid: String,
    var prompt1UUID: String? = null,
    var prompt1Answer: String? = null,
    var prompt2UUID: String? = null,
    var prompt2Answer: String? = null,
    var prompt3UUID: String? = null,
    var prompt3Answer: String? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val creationDate: LocalDateTime? = null,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastModified: LocalDateTime? = null
)
