/*
 * Returns a local m4a file for a connection answer. It reuses a readable cached copy if one
 * exists; otherwise it fetches a signed URL and downloads the file into the cache directory.
 * Failures in the URL lookup, the download or the save come back as Failure.
 */
package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.fetch
import io.pellario.tbc.model.S3URL
import timber.log.Timber
import network.api.HttpMethod
import java.io.File
import util.InternalUtils

suspend fun AnswerFileFetch(repository: MediaRepository, fileName: String, userId: String, answerId: String): Result<File> {
    val audioFile = File(repository.cacheFactory.storageDirectory, "$fileName.m4a")
    if (audioFile.exists() && audioFile.canRead()) {
        return Success(audioFile)
    }
    // The cache key joins user, answer and file name, so user u1, answer a2 and file f3 give
    // connect.answer.u1.a2.f3.
    val key = "connect.answer.$userId.$answerId.$fileName"
    val s3URLResult = fetch(
        "getAnswerURL",
        { repository.mediaService.getConnectionAnswerMedia(userId, answerId, fileName, HttpMethod.GET) },
        repository.mediaUrlCache,
        key,
        0L
    ) { response -> response.message?.let(::S3URL) }
    val s3Url = when (s3URLResult) {
        is Failure -> {
            Timber.tag("MediaRepository")
            Timber.e("getAnswer() GET s3URL failed")
            return Failure(s3URLResult.error)
        }
        is Success -> s3URLResult.data
    }
    val response = repository.mediaService.downloadFile(s3Url.url)
    val body = response.body()
    return if (body != null) {
        // saveStreamToFile reports success as a boolean, and false maps to a save Failure.
        if (InternalUtils.saveStreamToFile(audioFile, body)) {
            Success(audioFile)
        } else {
            Failure(AppException("Failed to save file to local storage"))
        }
    } else {
        Failure(AppException("Failed to download file from server"))
    }
}
