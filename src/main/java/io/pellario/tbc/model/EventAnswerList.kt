/*
 * Holds one profile's event answers about another profile in three optional slots, each an answer
 * UUID, volume samples and playback speed; LocalDateTime fields serialize through
 * LocalDateTimeSerializer.
 */
@file:UseSerializers(LocalDateTimeSerializer::class)

package io.pellario.tbc.model

import expiration.ExpirationAware
import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LocalDateTimeSerializer

@Serializable
public data class EventAnswerList(
    val uuid: String,
    val eventUUID: String,
    val forProfileUUID: String,
    val byProfileUUID: String,
    val answer1UUID: String?,
    val answer1VolumeSamples: List<Float>?,
    val answer1PlaybackSpeed: Double?,
    val answer2UUID: String?,
    val answer2VolumeSamples: List<Float>?,
    val answer2PlaybackSpeed: Double?,
    val answer3UUID: String?,
    val answer3VolumeSamples: List<Float>?,
    val answer3PlaybackSpeed: Double?,
) : ExpirationAware {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; it starts null.
     */
    override var expirationDate: LocalDateTime? = null
}
