/*
 * Logs the MIME type and content length, then uploads the file body through the media service with
 * its type, length and name, returning a Unit Result.
 */
package app.repository

import data.network.ContentUriRequestBody
import app.models.Result
import data.network.upload
import logging.Logger2

suspend fun MediaRepository.uploadFileToS3Suspend(mimeType: String, fileHandler: ContentUriRequestBody, filename: String): Result<Unit> {
    Logger2.log("mimeType: $mimeType contentLength: ${fileHandler.contentLength()}")
    return upload("uploadFileToS3") { mediaService.uploadMedia(mimeType, fileHandler.contentLength(), filename, fileHandler) }
}
