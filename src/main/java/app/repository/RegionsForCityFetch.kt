package app.repository

import data.network.fetch
import io.pellario.tbc.model.EventRegions
import kotlinx.coroutines.CoroutineScope

/** Coroutine body of [EventRepository] `getRegionsForCity`. */
internal fun regionsForCityFetch(
    repository: EventRepository,
    cityId: String
): suspend CoroutineScope.() -> Fetch<EventRegions> = {
    fetch(
        type = "getRegionsForCity",
        fetch = { repository.connectionApi.getEventRegions(cityId) },
        cache = repository.regionsCache,
        key = cityId,
        ttl = repository.regionsCacheTtl,
        mapParameter = { it.regions?.let { regions -> EventRegions(regions) } }
    )
}
