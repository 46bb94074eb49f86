/*
 * Resolves a recorded event answer to a local audio file and returns a cached copy when one exists
 * and is readable. Otherwise it gets a storage URL from the media service, with URL results cached
 * in mediaUrlCache. It then downloads the bytes and writes them to the cache file. A failed URL
 * lookup, a missing download body or a failed save each return a Failure.
 */
package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.fetch
import io.pellario.tbc.model.S3URL
import java.io.File
import network.api.HttpMethod
import util.InternalUtils

suspend fun MediaRepository.getEventAnswer(
    eventId: String,
    questionId: String,
    respondentId: String,
    answerId: String
): Result<File> {
    val TAG = "MediaRepository"

    // The file name depends only on answerId, so any two answers with the same answerId share one
    // file.
    val cacheFile = File(cacheFactory.storageDirectory, "$answerId.m4a")

    if (cacheFile.exists() && cacheFile.canRead()) {
        return Success(cacheFile)
    }

    val s3Response = fetch(
        tag = "getEventAnswerURL",
        block = {
            mediaService.getEventAnswerMedia(
                eventId,
                questionId,
                respondentId,
                answerId,
                HttpMethod.GET
            )
        },
        cache = mediaUrlCache,
        cacheKey = "event.answer.$eventId.$questionId.$respondentId.$answerId",
        cacheMinutes = 0,
        mapper = { s3 -> s3.message?.let { url -> S3URL(url) } }
    )

    // A Failure from the URL lookup ends the call and passes its error on.
    val s3URL = when (s3Response) {
        is app.models.Failure -> {
            timber.log.Timber.tag(TAG)
            timber.log.Timber.e("getEventAnswer() GET s3URL failed")
            return app.models.Failure(s3Response.error)
        }
        is Success -> s3Response.data
    }
    val url = s3URL.url

    // Download binary file
    val downloadResponse = mediaService.downloadFile(url)
    val bodyBytes = downloadResponse.body()
    return if (bodyBytes != null) {
        val saved = InternalUtils.saveStreamToFile(cacheFile, bodyBytes)
        if (saved) Success(cacheFile) else Failure(AppException("Failed to save file to local storage"))
    } else {
        Failure(AppException("Failed to download file from server"))
    }
}
