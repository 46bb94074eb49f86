/*
 * Sends a like to the user API without caching, and the empty transform discards the response.
 */
package app.repository

import data.network.persistUncached
import io.pellario.tbc.model.template.LikeTemplate

suspend fun UserRepository.updateLike(likeTemplate: LikeTemplate) = persistUncached(
    tag = "updateLike",
    block = { userApi.updateLike(likeTemplate) },
    transform = {}
)
