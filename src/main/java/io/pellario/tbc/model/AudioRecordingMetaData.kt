/*
 * Serializable recording metadata: volume samples plus a playback speed that defaults to 1.0.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class AudioRecordingMetaData(
    val uuid: String,
    val volumeSamples: List<Float>,
    val playbackSpeed: Double = 1.0,
)
