package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.EventRegions
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [EventRepository] `getRegionsForCity`. */
internal fun regionsForCityFetch(
    repository: EventRepository,
    cityId: String
): suspend CoroutineScope.() -> Result<EventRegions> = {
    fetch(
        tag = "getRegionsForCity",
        block = { repository.connectionApi.getEventRegions(cityId) },
        cache = repository.regionsCache,
        cacheKey = cityId,
        cacheMinutes = repository.regionsCacheTtl,
        mapper = { it.regions?.let { regions -> EventRegions(regions) } }
    )
}
