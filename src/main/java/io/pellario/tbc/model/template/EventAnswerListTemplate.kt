/*
 * Holds one profile's answers for another on an event: three slots, each an identifier, volume
 * samples and playback speed.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

/**
 * Slot fields default to null, so unfilled slots may stay empty.
 */
@Serializable
data class EventAnswerListTemplate(
    val eventUUID: String,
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
    var answer3PlaybackSpeed: Double? = null,
)
