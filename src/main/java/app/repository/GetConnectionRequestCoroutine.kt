package app.repository

import app.models.Result
import data.network.fetchMapped

suspend fun getConnectionRequestCoroutine(
    repository: UserRepository,
    userId: String,
): Result<*> = fetchMapped(
    stage = "getConnectionRequest",
    action = { repository.userApi.getConnectionRequest(userId) },
    selector = { it.connectionRequest },
)
