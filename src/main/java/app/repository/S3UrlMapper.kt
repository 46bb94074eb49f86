/*
 * Turns the message of a server S3 response into an S3URL, or null when no message is present.
 */
package app.repository

import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.server.ServerS3Response

object S3UrlMapper : Function1<ServerS3Response, S3URL?> {
    override fun invoke(response: ServerS3Response): S3URL? {
        return response.message?.let { S3URL(it) }
    }

}
