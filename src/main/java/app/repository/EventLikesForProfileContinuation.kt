/*
 * Fetches a profile's event likes from the connection API and returns the response's likes list,
 * passing no cache.
 */
package app.repository

suspend fun EventRepository.getAllEventLikesForProfile(profileId: String): app.models.Result<List<io.pellario.tbc.model.EventLike>> =
    data.network.fetch(
        tag = "getAllEventLikesForProfile",
        block = { connectionApi.getEventLikes(profileId) },
        mapper = { it.likes },
    )
