/*
 * Holds up to three recorded question answers for a profile as nullable slots, each made of a
 * uuid, volume samples and a playback speed. toAudioRecordingMetaDataList turns the slots into
 * AudioRecordingMetaData entries in slot order. It also carries a mutable expirationDate,
 * serialized with LocalDateTimeSerializer.
 */
package io.pellario.tbc.model

import java.time.LocalDateTime

import expiration.ExpirationAware

import kotlinx.serialization.Serializable

import serializers.LocalDateTimeSerializer

@Serializable
data class UserProfileQuestionList(
    val uuid: String,
    val profileUUID: String,
    val question1UUID: String? = null,
    val question1VolumeSamples: List<Float>? = null,
    val question1PlaybackSpeed: Double? = null,
    val question2UUID: String? = null,
    val question2VolumeSamples: List<Float>? = null,
    val question2PlaybackSpeed: Double? = null,
    val question3UUID: String? = null,
    val question3VolumeSamples: List<Float>? = null,
    val question3PlaybackSpeed: Double? = null
) : ExpirationAware {
    // Serialized, but not part of equals/hashCode/toString
    @Serializable(with = LocalDateTimeSerializer::class)
    override var expirationDate: LocalDateTime? = null

    /**
     * No-arg form: both ids become empty strings and all slots are null.
     */
    constructor() : this("", "")

    fun toAudioRecordingMetaDataList(): List<AudioRecordingMetaData> {
        val recordings = mutableListOf<AudioRecordingMetaData>()
        // A slot counts only if all three of its fields are non-null, and checking stops at the
        // first incomplete slot. For example, slots 1 and 3 complete but slot 2 missing its speed
        // gives one entry.
        if (question1UUID != null && question1VolumeSamples != null && question1PlaybackSpeed != null) {
            recordings.add(AudioRecordingMetaData(question1UUID, question1VolumeSamples, question1PlaybackSpeed))
            if (question2UUID != null && question2VolumeSamples != null && question2PlaybackSpeed != null) {
                recordings.add(AudioRecordingMetaData(question2UUID, question2VolumeSamples, question2PlaybackSpeed))
                if (question3UUID != null && question3VolumeSamples != null && question3PlaybackSpeed != null) {
                    recordings.add(AudioRecordingMetaData(question3UUID, question3VolumeSamples, question3PlaybackSpeed))
                }
            }
        }
        // Empty when slot 1 is incomplete.
        return recordings
    }
}
