/*
 * Loads the complete event country list and caches it under the fixed key "All", since the request
 * takes no arguments.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.EventCountries

/**
 * A response without countries gives null data.
 */
internal suspend fun eventCountriesFetch(repository: EventRepository): Result<EventCountries?> =
    fetch(
        tag = "getCountries",
        block = { repository.connectionApi.getEventCountries() },
        cache = repository.eventCountriesCache,
        cacheKey = "All",
        cacheMinutes = repository.cacheTtl,
        mapper = { response -> response.countries?.let { EventCountries(it) } },
    )
