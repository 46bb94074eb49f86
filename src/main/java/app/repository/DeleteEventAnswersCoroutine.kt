package app.repository

import app.error.AppException
import app.models.Failure
import app.models.Result
import app.models.Success
import data.network.fetch
import network.api.HttpMethod

/**
 * Deletes one event like's answers: fetches their DELETE URLs, then deletes each one. The URL
 * fetch's own failure (a NotFoundException when there are none) is returned as it is.
 */
suspend fun MediaRepository.deleteEventAnswers(eventUUID: String, forProfileUUID: String, byProfileUUID: String): Result<*> {
    val urls = fetch("deleteEventAnswers (getURLs)",
        { mediaService.getEventAnswerUrls(eventUUID, forProfileUUID, byProfileUUID, HttpMethod.DELETE) },
        { response -> response.urls })
    if (urls !is Success) return urls
    return if (deleteEventAnswersUsingURLs(urls.data)) Success(Unit) else Failure(AppException("Failed to delete all event answers"))
}
