/*
 * Gets the audio for one profile question as a local .m4a file. If a readable copy already exists,
 * it is returned at once. Otherwise an S3 URL is fetched through a cache chosen by
 * primaryEndpoint, the file is downloaded from that URL, and it is written to the storage
 * directory. Each failed step returns a Failure instead of throwing.
 */
package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.fetch
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.server.ServerS3Response
import network.api.HttpMethod
import timber.log.Timber
import util.InternalUtils
import java.io.File

class ProfileQuestionContinuation(
    private val repository: MediaRepository,
    private val questionId: String,
    private val profileId: String,
    private val primaryEndpoint: Boolean
) {
    suspend operator fun invoke(): Result<File> {
        // The path comes from questionId alone, inside the cache factory's storage directory. The
        // same path serves as both the reuse check and the save target.
        val file = File(repository.cacheFactory.storageDirectory, "$questionId.m4a")

        // Reuse the locally stored file if it is readable
        if (file.exists() && file.canRead()) {
            return Success(file)
        }

        val cache =
            if (primaryEndpoint) repository.loggedInMediaUrlCache else repository.mediaUrlCache

        // The key combines both ids, for example profile.question.p1.q7, so URL entries stay
        // separate for each profile.
        val key = "profile.question.$profileId.$questionId"

        val fetchResult = fetch(
            tag = "getProfileQuestionURL",
            block = {
                repository.mediaService.getProfileQuestionMedia(
                    profileId,
                    questionId,
                    HttpMethod.GET
                )
            },
            cache = cache,
            cacheKey = key,
            cacheMinutes = 0L,
            mapper = ProfileQuestionS3Mapper
        )

        // When the URL fetch fails, the error is logged and passed on, and no download is
        // attempted.
        if (fetchResult is Failure) {
            Timber.tag("MediaRepository")
            Timber.e("getProfileQuestion() GET s3URL failed")
            return Failure(fetchResult.error)
        }

        val s3Url = (fetchResult as Success).data.url

        val downloadResult = repository.mediaService.downloadFile(s3Url)
        // A missing response body becomes a Failure before anything is written to disk.
        val stream = downloadResult.body()
            ?: return Failure(AppException("Failed to download file from server"))

        return if (InternalUtils.saveStreamToFile(file, stream)) {
            Success(file)
        } else {
            Failure(AppException("Failed to save file to local storage"))
        }
    }

    object ProfileQuestionS3Mapper : (ServerS3Response) -> S3URL? {
        override fun invoke(response: ServerS3Response): S3URL? =
            response.message?.let { S3URL(it) }
    }
}
