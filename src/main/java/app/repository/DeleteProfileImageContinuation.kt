package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.delete2
import data.network.fetchMapped
import io.pellario.tbc.model.S3URL
import network.api.HttpMethod

/**
 * Deletion takes two calls: first a URL for a DELETE on the image, then the delete on that URL.
 */
suspend fun deleteProfileImage(mediaRepository: MediaRepository, userId: String, imageName: String): Result<Unit> {
    val deleteURLResult = fetchMapped(
        resourceName = "deleteProfileImage[getURL]",
        {
            mediaRepository.api.getProfileImageMedia(
                userId = userId,
                imageName = imageName,
                method = HttpMethod.DELETE
            )
        },
        successMapping = { response -> response.message?.let { S3URL(it) } }
    )
    // Any non-success here becomes a generic failure, so the delete is never tried without a URL.
    if (deleteURLResult !is Success) {
        return Failure(AppException("Failed to fetch DELETE URL"))
    }
    return delete2(
        resourceName = "deleteProfileImage",
    ) {
        mediaRepository.api.deleteFile(
            url = deleteURLResult.data.url
        )
    }
}
