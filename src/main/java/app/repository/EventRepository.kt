package app.repository

import app.cache.ConnectionDateCache
import app.cache.ConnectionDatesCache
import app.cache.EventCitiesCache
import app.cache.EventCountriesCache
import app.cache.EventRegionsCache
import app.cache.UpcomingEventsCache
import network.api.ConnectionApi

/**
 * Events, cities, regions, connection dates and the waitlist, over the /eventapi/ endpoints, with
 * their caches under the preferences' storage directory. TTLs are in minutes.
 */
class EventRepository(val preferencesRepository: HelpPromptStore, val connectionApi: ConnectionApi) {
    val cacheTtl = 60L
    val citiesCacheTtl = 60L
    val regionsCacheTtl = 60L

    val eventCountriesCache = EventCountriesCache(preferencesRepository.storageDirectory)
    val citiesCache = EventCitiesCache(preferencesRepository.storageDirectory)
    val regionsCache = EventRegionsCache(preferencesRepository.storageDirectory)
    val connectionDateCache = ConnectionDateCache(preferencesRepository.storageDirectory)
    val connectionDatesCache = ConnectionDatesCache(preferencesRepository.storageDirectory)
    val upcomingEventsCache = UpcomingEventsCache(preferencesRepository.storageDirectory)
}
