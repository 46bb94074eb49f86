package app.repository

import data.network.ContentUriRequestBody
import data.network.upload2
import logging.Logger2

suspend fun MediaRepository.uploadFileToS3Suspend(mimeType: String, fileHandler: ContentUriRequestBody, filename: String): MyResult<String> {
    Logger2.log("mimeType: $mimeType contentLength: ${fileHandler.contentLength()}")
    // The declared length is sent alongside the body. It comes from a second contentLength() call,
    // separate from the logged one.
    return upload2("uploadFileToS3") { mediaService.uploadMedia(mimeType, fileHandler.contentLength(), filename, fileHandler) }
}
