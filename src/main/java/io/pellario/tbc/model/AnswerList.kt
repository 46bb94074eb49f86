package io.pellario.tbc.model

import expiration.ExpirationAware
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * Holds up to three answer slots; each slot's UUID, samples and speed are separately nullable, so
 * partly filled slots are possible.
 */
@Serializable
data class AnswerList(val uuid: String,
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
                      val answer3PlaybackSpeed: Double?):
    ExpirationAware {
    // Declared in the body so it is serialized but left out of equals, hashCode and toString
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

}
