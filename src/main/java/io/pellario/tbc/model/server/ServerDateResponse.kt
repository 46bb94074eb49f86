/*
 * Serializable reply whose required date field is read and written through LocalDateTimeSerializer
 * as a LocalDateTime.
 */
package io.pellario.tbc.model.server

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer

@Serializable
data class ServerDateResponse(
    @Serializable(with = LocalDateTimeSerializer::class)
    val date: LocalDateTime
)
