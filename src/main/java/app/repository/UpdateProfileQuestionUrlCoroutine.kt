/*
 * Requests a PUT media URL for one profile question and file name, wrapping the response message
 * in an S3URL, or giving null when the response has no message.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL
import network.api.HttpMethod

class UpdateProfileQuestionUrlCoroutine(private val mediaRepository : MediaRepository, private val questionId: String, private val fileName : String) {
    suspend operator fun invoke() : Result<S3URL?> {
       return fetch(
            tag = "getUpdateProfileQuestionURL",
            block = { mediaRepository.mediaService.getProfileQuestionMedia(questionId, fileName, HttpMethod.PUT) },
            mapper = { response -> response.message?.let { S3URL(it) } }
        )
    }
}
