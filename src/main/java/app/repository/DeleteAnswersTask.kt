package app.repository

import logging.Logger
import app.models.Failure
import app.models.Success
import data.network.delete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the URLs in list order, one request per call. It stops at the first failure, so URLs
 * already deleted stay deleted and later ones are never tried. Returns true only if every deletion
 * succeeds, or if the list is empty.
 */
class DeleteAnswersTask(private val repository: MediaRepository, private val answerUrls: List<String>) {
  suspend fun run(): Boolean {
    if (answerUrls.isEmpty()) {
      Logger.tree.debug("deleteAnswersUsingURLs() All answer deletion URLs deleted successfully")
      return true
    }

    // Works on a copy, so the caller's list is never changed.
    val remainingAnswerUrlsToDelete = answerUrls.toMutableList()

    // Take one of the deletion URLs and try to delete the file from the server
    val deletionUrl = remainingAnswerUrlsToDelete.removeFirst()
    val result = delete("deleteAnswersUsingURLs (deleteAnswer)") {
      repository.mediaService.deleteFile(deletionUrl)
    }

    return when (result) {
      // If deletion failed, return false without trying the remaining URLs
      is Failure -> {
        Logger.tag("MediaRepository")
        Logger.tree.exception("deleteAnswersUsingURLs() DELETE request failed", result.error)
        false
      }
      is Success -> {
        // Success, try remaining URLs
        Logger.tree.debug("deleteAnswersUsingURLs() DELETE request successful, " +
          "${remainingAnswerUrlsToDelete.size} deletion URLs remaining")
        withContext(Dispatchers.IO) {
          DeleteAnswersTask(repository, remainingAnswerUrlsToDelete).run()
        }
      }
    }
  }
}
