/*
 * Deletes a connection answer list on the server, then on success stores null under its combined
 * user and answer cache key.
 */
package app.repository

import app.models.Success
import data.network.delete

suspend fun MediaRepository.deleteAnswerList(
    userId: String,
    answerId: String
) = delete(
    tag = "deleteAnswerList",
    block = { mediaService.deleteConnectionAnswerList(userId, answerId) }).also {
    if (it is Success){
        loggedInUserCache.put(buildKey(userId,answerId), null)
    }

}
