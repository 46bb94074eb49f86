/*
 * Fetches a user's connection request without passing any cache and maps the response to its
 * connectionRequest, which may be null.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.ConnectionRequest

suspend fun getConnectionRequestCoroutine(
    repository: UserRepository,
    userId: String,
): Result<ConnectionRequest?> = fetch(
    tag = "getConnectionRequest",
    block = { repository.userApi.getConnectionRequest(userId) },
    mapper = { it.connectionRequest },
)
