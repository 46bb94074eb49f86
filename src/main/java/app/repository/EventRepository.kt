/*
 * Holds what the event calls share: three 60-minute TTLs and six caches, each built once when the
 * repository is constructed, all rooted at the one storageDirectory read from
 * preferencesRepository.
 */
package app.repository

import app.cache.ConnectionDateCache
import app.cache.ConnectionDatesCache
import app.cache.EventCitiesCache
import app.cache.EventCountriesCache
import app.cache.EventRegionsCache
import app.cache.PersistentLruCache
import app.cache.UpcomingEventsCache
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.ConnectionDates
import network.api.ConnectionApi

/**
 * Events, cities, regions, connection dates and the waitlist, over the /eventapi/ endpoints, with
 * their caches under the preferences' storage directory. TTLs are in minutes.
 */
class EventRepository(val preferencesRepository: HelpPromptStore, val connectionApi: ConnectionApi) {
    /**
     * The three TTLs are separate fields with equal values, so each list's lifetime can change on
     * its own; with minutes as the unit, 60 means one hour.
     */
    val cacheTtl = 60L
    val citiesCacheTtl = 60L
    val regionsCacheTtl = 60L

    val eventCountriesCache = EventCountriesCache(preferencesRepository.storageDirectory)
    val citiesCache = EventCitiesCache(preferencesRepository.storageDirectory)
    val regionsCache = EventRegionsCache(preferencesRepository.storageDirectory)
    /**
     * These two caches are stored typed as PersistentLruCache of their model, and the cast is
     * checked when the repository is built.
     */
    val connectionDateCache = ConnectionDateCache(preferencesRepository.storageDirectory) as PersistentLruCache<ConnectionDate>
    val connectionDatesCache = ConnectionDatesCache(preferencesRepository.storageDirectory) as PersistentLruCache<ConnectionDates>
    val upcomingEventsCache = UpcomingEventsCache(preferencesRepository.storageDirectory)
}
