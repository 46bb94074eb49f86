package app.repository

import app.models.Result
import data.network.persistUncached
import io.pellario.tbc.model.template.ConnectionDateRequestTemplate

/**
 * No cache is read or updated; the success value is the response message and any failure is
 * returned as is.
 */
suspend fun createConnectionDateRequest(repository: EventRepository, template: ConnectionDateRequestTemplate): Result<String?> {
    return persistUncached(
        tag = "createConnectionDateRequest",
        { repository.connectionApi.createConnectionDateRequest(template) },
        transform = { it.message }
    )
}
