/*
 * Fetches event cities for one country, caching them under the country code for citiesCacheTtl
 * minutes.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.EventCities

/**
 * The mapper copies the cities map into EventCities and yields null when the response has none.
 */
suspend fun EventRepository.getCities(countryCode: String): Result<EventCities> =
	fetch(
		tag = "getCities",
		block = { connectionApi.getEventCities(countryCode) },
		cache = citiesCache,
		cacheKey = countryCode,
		cacheMinutes = citiesCacheTtl,
		mapper = { resp -> resp.cities?.let { EventCities(it.toMutableMap()) } },
	)
