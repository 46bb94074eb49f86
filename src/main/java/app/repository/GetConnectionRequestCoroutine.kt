package app.repository

import app.models.Result
import data.network.fetch

suspend fun getConnectionRequestCoroutine(
    repository: UserRepository,
    userId: String,
): Result<*> = fetch(
    tag = "getConnectionRequest",
    block = { repository.userApi.getConnectionRequest(userId) },
    mapper = { it.connectionRequest },
)
