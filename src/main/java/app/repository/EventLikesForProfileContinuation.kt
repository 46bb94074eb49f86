package app.repository

/**
 * Returns only the likes list from the response for profileId.
 */
suspend fun EventRepository.getAllEventLikesForProfile(profileId: String): Resource<List<io.pellario.tbc.model.EventLike>> =
    data.network.fetchMapped(
        operation = "getAllEventLikesForProfile",
        fetcher = { connectionApi.getEventLikes(profileId) },
        mapper = { it.likes },
    )
