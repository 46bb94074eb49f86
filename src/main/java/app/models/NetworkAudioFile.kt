/*
 * Pairs an optional local audio file with its recording metadata.
 */
package app.models

import io.pellario.tbc.model.AudioRecordingMetaData
import java.io.File

data class NetworkAudioFile(
        val file: File?,
        val metaData: AudioRecordingMetaData
)
