/*
 * Deletes a profile question's media in two steps: it fetches a signed DELETE URL for the profile
 * and question, then issues the delete against that URL.
 */
package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.delete
import data.network.fetch
import io.pellario.tbc.model.S3URL
import network.api.HttpMethod

suspend fun DeleteProfileQuestion(repository: MediaRepository, profileId: String, questionId: String): Result<Unit> {
    val deleteURLResult = fetch("deleteProfileQuestion[getURL]", {
        repository.mediaService.getProfileQuestionMedia(profileId, questionId, HttpMethod.DELETE)
    }) { response ->
        response.message?.let(::S3URL)
    }
    // The original error is replaced by a generic one when the signed URL can't be fetched
    if (deleteURLResult !is Success) {
        return Failure(AppException("Failed to fetch DELETE URL"))
    }
    // Reached only when the URL fetch succeeded; the delete call's own result, success or failure,
    // is returned unchanged.
    return delete("deleteProfileQuestion") {
        repository.mediaService.deleteFile(deleteURLResult.data.url)
    }
}
