package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.delete
import data.network.fetch
import io.pellario.tbc.model.S3URL
import network.api.HttpMethod

/**
 * Deletion takes two calls: first a URL for a DELETE on the image, then the delete on that URL.
 */
suspend fun deleteProfileImage(mediaRepository: MediaRepository, userId: String, imageName: String): Result<Unit> {
    val deleteURLResult = fetch(
        tag = "deleteProfileImage[getURL]",
        {
            mediaRepository.mediaService.getProfileImageMedia(
                userId,
                imageName,
                HttpMethod.DELETE
            )
        },
        mapper = { response -> response.message?.let { S3URL(it) } }
    )
    // Any non-success here becomes a generic failure, so the delete is never tried without a URL.
    if (deleteURLResult !is Success) {
        return Failure(AppException("Failed to fetch DELETE URL"))
    }
    return delete(
        tag = "deleteProfileImage",
    ) {
        mediaRepository.mediaService.deleteFile(
            deleteURLResult.data.url
        )
    }
}
