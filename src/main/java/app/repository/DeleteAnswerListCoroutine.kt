package app.repository

import app.models.Success
import data.network.delete2

suspend fun MediaRepository.deleteAnswerList(
    userId: String,
    answerId: String
) = delete2(
    cacheKey = "deleteAnswerList",
    block = { mediaService.deleteConnectionAnswerList(userId, answerId) }).also {
    // The cached entry for this user and answer is cleared only on success.
    if (it is Success){
        loggedInUserCache.put2(buildKey(userId,answerId), null)
    }

}
