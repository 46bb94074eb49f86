/*
 * Serializable record pairing two profile IDs with up to three optional answer slots, each holding
 * an ID, volume samples and playback speed.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

/**
 * Answer fields default to null, so decoded input may omit unused slots.
 */
@Serializable
data class AnswerListTemplate(
    val forProfileUUID: String,
    val byProfileUUID: String,
    var answer1UUID: String? = null,
    var answer1VolumeSamples: List<Float>? = null,
    var answer1PlaybackSpeed: Double? = null,
    var answer2UUID: String? = null,
    var answer2VolumeSamples: List<Float>? = null,
    var answer2PlaybackSpeed: Double? = null,
    var answer3UUID: String? = null,
    var answer3VolumeSamples: List<Float>? = null,
    var answer3PlaybackSpeed: Double? = null
)
