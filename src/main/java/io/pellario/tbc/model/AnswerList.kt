/*
 * Holds up to three recorded answers that one profile gave for another, each stored as three
 * nullable fields (recording id, volume samples, playback speed), plus an expiration date from
 * ExpirationAware that is serialized. The answers getter rebuilds AudioRecordingMetaData objects
 * from these flat fields on each read.
 */
package io.pellario.tbc.model

import expiration.ExpirationAware
import kotlinx.serialization.Serializable
import serializers.LocalDateTimeSerializer
import java.time.LocalDateTime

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

    /** The complete answer slots in order; the first incomplete slot ends the list. */
    val answers: List<AudioRecordingMetaData>
        get() {
            val recordings = mutableListOf<AudioRecordingMetaData>()
            // A slot counts only when all three of its fields are non-null; if slot 1 is
            // incomplete the result is empty even when slots 2 and 3 are filled.
            if (answer1UUID != null && answer1VolumeSamples != null && answer1PlaybackSpeed != null) {
                recordings.add(AudioRecordingMetaData(answer1UUID, answer1VolumeSamples, answer1PlaybackSpeed))
                if (answer2UUID != null && answer2VolumeSamples != null && answer2PlaybackSpeed != null) {
                    recordings.add(AudioRecordingMetaData(answer2UUID, answer2VolumeSamples, answer2PlaybackSpeed))
                    // Example: slots 1 and 3 are complete but slot 2 lacks its speed, so the list
                    // has one item, because slot 3 is checked only inside slot 2.
                    if (answer3UUID != null && answer3VolumeSamples != null && answer3PlaybackSpeed != null) {
                        recordings.add(AudioRecordingMetaData(answer3UUID, answer3VolumeSamples, answer3PlaybackSpeed))
                    }
                }
            }
            return recordings
        }

}
