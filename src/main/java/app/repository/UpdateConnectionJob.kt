/*
 * Sends an updated connection through the user API. The empty transform drops the reply, so the
 * mapped value is Unit.
 */
package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.Connection

class UpdateConnectionJob(
    private val repository: UserRepository,
    private val connection: Connection,
) {
    suspend operator fun invoke() = persistUncached(
        block = { repository.userApi.updateConnection(connection) },
        transform = { },
        tag = "updateConnection",
    )
}
