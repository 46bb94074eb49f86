/*
 * Holds a profile's identifier and three question slots, each with an optional identifier, volume
 * sample list and playback speed.
 */
package io.pellario.tbc.model.template

import kotlinx.serialization.Serializable

/**
 * Every slot field defaults to null, so a template can be built from the profile identifier alone.
 */
@Serializable
data class UserProfileQuestionListTemplate(
    val profileUUID: String,
    var question1UUID: String? = null,
    var question1VolumeSamples: List<Float>? = null,
    var question1PlaybackSpeed: Double? = null,
    var question2UUID: String? = null,
    var question2VolumeSamples: List<Float>? = null,
    var question2PlaybackSpeed: Double? = null,
    var question3UUID: String? = null,
    var question3VolumeSamples: List<Float>? = null,
    var question3PlaybackSpeed: Double? = null
)
