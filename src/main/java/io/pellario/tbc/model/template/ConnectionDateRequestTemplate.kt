@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model.template

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

/**
 * Connection date request
 */
@Serializable
data class ConnectionDateRequestTemplate(
    val countryUUID: String,
    val cityUUID: String,
    val regionUUID: String,
    val conversationUUID: String,
    val profileUUID: String,
    val firstName: String,
    val selectedProfileUUID: String,
    val selectedFirstName:String,
    val dateSlotStart: LocalDateTime,
    val dateSlotEnd: LocalDateTime,
    val initialDatetime: LocalDateTime,
    val timezone:String
)
