/*
 * Deletes .m4a files in the preferences storage directory that were last modified more than two
 * weeks before the job started. It runs synchronously, with no suspension. Any exception ends the
 * scan and is logged instead of thrown, so files after the failing one are left in place.
 */
package app.coroutines

import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import logging.Logger2
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class PurgeAudioFilesJob(private val viewModel: LoggedInUserViewModel) {

    fun run() {
        val directory: File = viewModel.preferencesRepository.storageDirectory
        // The cutoff is computed once, so every file is compared against the same moment.
        val twoWeeksAgo = LocalDateTime.now().minusWeeks(2)
        Logger2.tree.debug("purgeAudioFiles(): From $directory")
        try {
            // listFiles returns null when the path is not a readable directory; then nothing is
            // purged.
            directory.listFiles()?.forEach { file ->
                val fileName = file.name
                // The timestamp is converted in the system zone, the same zone LocalDateTime.now
                // uses, so both sides of the comparison match.
                val fileLastModified = Instant.ofEpochMilli(file.lastModified()).atZone(ZoneId.systemDefault()).toLocalDateTime()

                if (fileName.endsWith(".m4a")) {
                    if (fileLastModified.isBefore(twoWeeksAgo)) {
                        Logger2.tree.debug("purgeAudioFiles(): Purging audio file $fileName. lastModified at $fileLastModified")
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            Logger2.tag("FileUtils")
            Logger2.tree.error("purgeAudioFiles(): Failed to purge old audio files: $throwable")
        }

    }
}
