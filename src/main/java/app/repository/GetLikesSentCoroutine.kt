package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Like

/**
 * The likes the profile has sent, whatever their status.
 */
suspend fun GetLikesSentCoroutine(repository: UserRepository, profileId: String): Result<List<Like>> =
    fetch(tag = "getLikesSent", block = { repository.userApi.getLikesSent(profileId) }, mapper = { it.likes })
