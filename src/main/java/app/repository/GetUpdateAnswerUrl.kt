/*
 * Adds to MediaRepository a call that asks the media service for a PUT upload URL for one
 * connection answer, chosen by connection id, answer id and content type, and returns the outcome
 * as a Result through fetch.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.server.ServerS3Response
import network.api.HttpMethod

internal object GetUpdateAnswerUrl {
    suspend fun MediaRepository.getUpdateAnswerURL(
        connectionId: String,
        answerId: String,
        contentType: String,
    ): Result<S3URL> = fetch(
        tag = "getAnswerURL",
        block = {
            mediaService.getConnectionAnswerMedia(
                connectionId,
                answerId,
                contentType,
                HttpMethod.PUT,
            )
        },
        mapper = AnswerS3UrlMapper,
    )

    private object AnswerS3UrlMapper : (ServerS3Response) -> S3URL? {
        // A response without a message maps to null.
        override fun invoke(response: ServerS3Response) = response.message?.let(::S3URL)
    }
}
