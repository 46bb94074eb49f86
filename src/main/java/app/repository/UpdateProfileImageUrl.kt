/*
 * Adds to MediaRepository a call that asks the media service for a PUT upload URL for one profile
 * image of a user and returns the outcome as a Result through fetch.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.server.ServerS3Response
import network.api.HttpMethod

internal object UpdateProfileImageUrl {
    suspend fun MediaRepository.getUpdateProfileImageURL(
        userId: String,
        imageId: String,
    ): Result<S3URL> = fetch(
        tag = "getUpdateProfileImageURL",
        block = {
            mediaService.getProfileImageMedia(
                userId,
                imageId,
                HttpMethod.PUT,
            )
        },
        mapper = ProfileImageS3UrlMapper,
    )

    private object ProfileImageS3UrlMapper : (ServerS3Response) -> S3URL? {
        // Builds the URL from the response message; a missing message gives null.
        override fun invoke(response: ServerS3Response) = response.message?.let(::S3URL)
    }
}
