/*
 * Loads a user's likes through fetch, handing it updateQuestionUrlCache and userId, and wraps any
 * returned list in Likes.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.Likes
import io.pellario.tbc.model.server.LikesResponse

class GetLikesTask(val repository: UserRepository, private val userId: String, val refresh: Boolean) {

  suspend fun run(): Result<Likes?> {

    val cache = repository.updateQuestionUrlCache
    // useCache is the inverse of refresh, so refresh = true turns cache use off for this call.
    return fetch("getLikes", { repository.userApi.getLikes(userId) }, cache, userId, 0L, useCache = !refresh) { response: LikesResponse ->
        response.likes?.let { Likes(it) }
      }
  }
}
