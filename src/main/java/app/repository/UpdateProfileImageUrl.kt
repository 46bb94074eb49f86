package app.repository

import data.network.fetchMapped
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.server.ServerS3Response
import network.api.HttpMethod

internal object UpdateProfileImageUrl {
    /**
     * Requests a URL for uploading (PUT) a profile image; null when the response has no message.
     */
    suspend fun MediaRepository.getUpdateProfileImageURL(
        userId: String,
        imageId: String,
    ): S3URL? = fetchMapped(
        operation = "getUpdateProfileImageURL",
        block = {
            mediaService.getProfileImageMedia(
                userId = userId,
                imageId = imageId,
                forMethod = HttpMethod.PUT,
            )
        },
        mapper = ProfileImageS3UrlMapper,
    )

    /**
     * A missing message yields null instead of an S3URL.
     */
    private object ProfileImageS3UrlMapper : (ServerS3Response) -> S3URL? {
        override fun invoke(response: ServerS3Response) = response.message?.let(::S3URL)
    }
}
