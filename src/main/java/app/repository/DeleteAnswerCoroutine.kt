/*
 * Deletes an answer's media file in two requests: it first fetches a DELETE URL for the file, then
 * sends the delete to that URL.
 */
package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.delete
import data.network.fetch
import network.api.HttpMethod

suspend fun MediaRepository.deleteAnswer(
    userId: String,
    fileName: String,
    id: String
): Result<*> {
    // The DELETE request goes to a pre-signed URL that has to be fetched first
    val responseUrl = fetch("deleteAnswer[getURL]", {
        mediaService.getConnectionAnswerMedia(
            userId,
            fileName,
            id,
            HttpMethod.DELETE,
        )
    }, S3UrlMapper)
    // Any result other than Success ends here with a Failure, so the delete request is never sent
    // without a URL.
    if (responseUrl !is Success) return Failure(AppException("Failed to fetch DELETE URL"))
    return delete("deleteAnswer", {
        mediaService.deleteFile(responseUrl.data.url)
    })
}
