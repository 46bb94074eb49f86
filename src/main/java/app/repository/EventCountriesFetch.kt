package app.repository

import data.network.fetchCached
import io.pellario.tbc.model.EventCountries

/**
 * The request takes no parameters, so a single fixed key holds the list. A missing list yields
 * null.
 */
internal suspend fun eventCountriesFetch(repository: EventRepository): Result<EventCountries?> =
    fetchCached(
        tag = "getCountries",
        block = { repository.connectionApi.getEventCountries() },
        cache = repository.eventCountriesCache,
        key = "All",
        ttlSeconds = repository.cacheTtl,
        extract = { response -> response.countries?.let { EventCountries(it) } },
    )
