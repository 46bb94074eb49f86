package app.repository

import data.network.fetch2
import io.pellario.tbc.model.EventCities

/**
 * Cached per country code; a response without cities extracts to null, not empty EventCities.
 */
suspend fun EventRepository.getCities(countryCode: String): Resource<EventCities> =
	fetch2<EventCities>(
		op = "getCities",
		fetch = { connectionApi.getEventCities(countryCode) },
		cache = citiesCache,
		cacheKey = countryCode,
		ttlMs = citiesCacheTtl,
		extract = { resp -> resp.cities?.let { EventCities(it) } },
	)
