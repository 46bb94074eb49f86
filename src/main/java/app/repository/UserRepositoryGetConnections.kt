/*
 * Fetches a user's connections from the user API and maps the response through ConnectionsMapper.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Connections

suspend fun UserRepository.getConnections(userId: String): Result<Connections?> {
    return fetch("getConnections", {
        userApi.getConnections(userId)
    }, ConnectionsMapper)
}
