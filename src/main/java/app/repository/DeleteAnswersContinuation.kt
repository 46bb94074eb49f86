package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import timber.log.Timber
import network.api.HttpMethod
import data.network.fetch

/**
 * Method for deleting all answers for a [mediaId] in s3.
 *
 * For each of the answers there are 2 steps required:
 *
 * 1. Get an s3 url to delete each answer.
 * 2. Use this URL to delete each answer.
 *
 * After these answer delete requests all return successful, the answer list is deleted.
 *
 * @param mediaId - Id of the media file the answer list belongs to.
 * @return [Success] if all required s3 object and answer list delete requests
 * succeed, else [Failure] is returned.
 */
suspend fun MediaRepository.deleteAnswers(mediaId: String, userId: String): Result<*> {
    // Step one fetches the delete URLs. If it fails, its error is returned and no delete is
    // attempted.
    val s3UrlsResult = fetch(
        "deleteAnswers (getURLs)",
        { mediaService.getConnectionAnswerUrls(mediaId, userId, HttpMethod.DELETE) },
        { responseObj -> responseObj.urls }
    )

    val urls = when (s3UrlsResult) {
        is Failure -> {
            Timber.tag("MediaRepository")
            Timber.e("deleteAnswers() GET s3URLs failed")
            return Failure(s3UrlsResult.error)
        }
        is Success -> s3UrlsResult.data
    }

    urls.size.let { size ->
        Timber.i("deleteAnswers() $size) URLs returned. Deleting answers using URLs.")
    }

    val result = DeleteAnswersTask(this, urls).run()

    // The answer list is deleted only when deleteAnswersTask reports success for the URLs.
    // Otherwise a new failure is returned and the list is kept.
    if (!result) {
        Timber.tag("MediaRepository")
        Timber.e("deleteAnswers() Failed to delete all answers")
        return Failure(AppException("Failed to delete all answers"))
    }

    Timber.d("deleteAnswers() Deleting answer list")

    // All answer deletion requests were successful, delete answer list.
    return deleteAnswerList(mediaId, userId)
}
