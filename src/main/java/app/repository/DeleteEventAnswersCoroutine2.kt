/*
 * Deletes event answer files one URL at a time, moving on to the rest of the list after each
 * successful request. It returns true once the list is used up and false at the first failed
 * request.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.models.Failure
import app.models.Success
import data.network.delete

suspend fun MediaRepository.deleteEventAnswersUsingURLs(urls: List<String>): Boolean {
    // Base case: success when all URLs deleted
    if (urls.isEmpty()) {
        Logger.musicBox("deleteEventAnswersUsingURLs() All event answer deletion URLs deleted successfully")
        return true
    }

    // remove the current URL being attempted
    val remainingURLs = urls.toMutableList()
    val currentURL = remainingURLs.removeFirst()

    val result = delete(
        tag = "deleteEventsUsingURLs (deleteAnswer)",
        block = {
            mediaService.deleteFile(
                currentURL
            )
        }
    )

    // With three URLs where the second delete fails, the first is deleted, the error is logged and
    // false is returned, so the third is never tried.
    when (result) {
        is Failure -> {
            Logger.tag("MediaRepository")
            Logger.error("deleteEventAnswersUsingURLs() DELETE request failed", result.error)
            return false
        }

        is Success -> {
            Logger.musicBox("deleteEventAnswersUsingURLs() DELETE request successful, ${remainingURLs.size} deletion URLs remaining")

            // Call to remaining event deletion URLs on `IO` dispatcher.
            return withContext(Dispatchers.IO) {
                deleteEventAnswersUsingURLs(
                    urls = remainingURLs
                )
            }
        }
    }
}
