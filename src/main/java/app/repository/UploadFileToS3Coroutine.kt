/*
 * Wraps a file in an OkHttp request body of the given content type and passes the media service
 * upload call to upload under the tag uploadFileToS3.
 */
package app.repository

import app.models.Result
import data.network.upload
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadFileToS3Coroutine(
    file: File,
    contentType: String,
    repository: MediaRepository,
    uploadPath: String,
): Result<*> {
    val requestBody = file.asRequestBody(contentType.toMediaType())
    return upload("uploadFileToS3") {
        // The body's content length comes from the file's size.
        repository.mediaService.uploadMedia(contentType, requestBody.contentLength(), uploadPath, requestBody)
    }
}
