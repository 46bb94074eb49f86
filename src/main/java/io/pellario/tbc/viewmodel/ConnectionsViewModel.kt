/*
 * Holds Compose-observable state for picking an event country and city and for fetching the
 * signed-in user's new connections. selectCountry and loadCountries fill countries and cities from
 * the event repository. refreshConnections makes sure that location data is loaded, writes a
 * connection request, polls its status with growing delays, and loads connections once the request
 * is processed. The image URL loaders run on their own and merge each result into a map keyed by
 * UUID. All work runs in viewModelScope coroutines that write the state fields the UI reads.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.pellario.tbc.model.Connection
import io.pellario.tbc.model.ConnectionRequest
import io.pellario.tbc.model.ConnectionRequestStatus
import io.pellario.tbc.model.EventCities
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountries
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.EventRegion
import io.pellario.tbc.model.EventRegions
import app.repository.eventCountriesFetch
import app.repository.getCities
import app.repository.getCityImageURL
import app.repository.getConnectionRequestCoroutine
import app.repository.getConnections
import app.repository.getCountryImageURL
import app.repository.updateConnectionRequest
import io.pellario.tbc.model.NoYes
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.template.ConnectionRequestTemplate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.Failure
import app.models.Success
import app.repository.EventRepository
import app.repository.MediaRepository
import app.repository.UserRepository
import app.coroutines.LoadState
import app.coroutines.SyncStatus
import timber.log.Timber

class ConnectionsViewModel(
    val userRepository: UserRepository,
    val eventRepository: EventRepository,
    private val mediaRepository: MediaRepository) : ViewModel() {

    var showWaitlistConfirmation by mutableStateOf(false)

    /**
     * Set to true by selectCountry once its lookup and city fetch finish, whether they succeeded
     * or not.
     */
    var countrySelectionDone by mutableStateOf(false)

    var countriesStatus by mutableStateOf(LoadState.NOT_STARTED)
    var citiesStatus by mutableStateOf(LoadState.NOT_STARTED)
    var initStatus by mutableStateOf(LoadState.NOT_STARTED)
        internal set
    var refreshStatus by mutableStateOf(LoadState.NOT_STARTED)
        private set
    var passStatus by mutableStateOf(SyncStatus.NOT_STARTED)
    var countryImageStatus by mutableStateOf(SyncStatus.NOT_STARTED)

    var countries by mutableStateOf<EventCountries?>(null)
        internal set
    var cities by mutableStateOf<EventCities?>(null)
        internal set

    var cityRegions by mutableStateOf<EventRegions?>(null)
        internal set

    /**
     * Keyed by country or city UUID; the loaders below add one entry per successful fetch.
     */
    var countryImageUrls by mutableStateOf<Map<String, String>>(mapOf())
        private set
    var cityImageUrls by mutableStateOf<Map<String, String>>(mapOf())
        private set

    var selectedCountry by mutableStateOf<EventCountry?>(null)
    var selectedCity by mutableStateOf<EventCity?>(null)
    var selectedRegion by mutableStateOf<EventRegion?>(null)
        internal set
    var connections by mutableStateOf<List<Connection>?>(null)
    /**
     * Reset to false at the start of every refresh and set only when the server reports the daily
     * limit.
     */
    var dailyLimitReached by mutableStateOf(false)
        private set

    var isRefreshing by mutableStateOf(false)

    // The profile whose like button was pressed last (ProfileSelectAction); set as it opens ConnectionSelectView.
    var connectionRequest = mutableStateOf<UserPublicProfile?>(null)
        private set

    /**
     * refreshConnections checks this to decide whether it must call loadCountries before
     * requesting connections.
     */
    val dataLoaded: Boolean
        get() = countries != null && cities != null && selectedCountry != null && selectedCity != null

    /**
     * Each part fetches only what is still null, so a failed fetch leaves its field null and is
     * retried on the next call. The status field moves from LOADING to LOADED or LOAD_FAILED.
     */
    private suspend fun loadCountries() {
        if (countries == null) {
            countriesStatus = LoadState.LOADING
            val result = eventCountriesFetch(eventRepository)
            if (result is Success) {
                countries = result.data
                countriesStatus = LoadState.LOADED
            } else {
                countriesStatus = LoadState.LOAD_FAILED
            }
        }

        // Cities can load only after a country is chosen; this function never sets selectedCountry
        // itself.
        if (cities == null && selectedCountry != null) {
            citiesStatus = LoadState.LOADING
            val result = eventRepository.getCities(selectedCountry!!.uuid)
            if (result is Success) {
                cities = result.data
                citiesStatus = LoadState.LOADED
            } else {
                citiesStatus = LoadState.LOAD_FAILED
            }
        }
    }

    /**
     * Returns without fetching unless the city is in the loaded cities and a country is selected.
     */
    fun loadCityImageURL(cityUUID: String) {
        val city = cities?.cities?.get(cityUUID)
        val country = selectedCountry ?: return
        if (city == null) return

        viewModelScope.launch {
            val countryName = country.country.lowercase()
            val cityName = city.city.lowercase()
            // The lookup key joins the lowercased names, so country "France" and city "Paris" give
            // "france_paris".
            val key = "${countryName}_${cityName}"
            val result = mediaRepository.getCityImageURL(key)
            if (result is Success) {
                synchronized(this) {
                    // A new map is built and assigned so the state holder sees a changed value;
                    // the old map is never changed in place.
                    val updated = cityImageUrls.toMutableMap()
                    updated[cityUUID] = result.data.url
                    cityImageUrls = updated
                }
            }
        }
    }

    fun loadCountryImageURL(countryUUID: String) {
        val country = countries?.countries?.get(countryUUID) ?: return
        viewModelScope.launch {
            // The key is only the lowercased country name, so "Spain" gives "spain". No country
            // needs to be selected.
            val key = country.country.lowercase()
            val result = mediaRepository.getCountryImageURL(key)
            if (result is Success) {
                synchronized(this) {
                    val updated = countryImageUrls.toMutableMap()
                    updated[countryUUID] = result.data.url
                    countryImageUrls = updated
                }
            }
        }
    }

    /**
     * Refreshes connections
     * @param loggedInUserProfile the required loggedInUserProfile to trigger new persons processing
     * [delayFirst] whether to delay initial loading
     */
    fun refreshConnections(
        requestor: String?,
        loggedInUserProfile: UserProfile,
        loggedInUserInterested: Boolean,
        delayFirst: Boolean = false,
        eventsViewModel: AnalyticsViewModel?
    )
    {
        Timber.i("refreshConnections(requestor: ${requestor})")
        viewModelScope.launch {
            // The check and the LOADING assignment below have no suspension point between them, so
            // a second call that arrives during a refresh returns here.
            if (refreshStatus == LoadState.LOADING) {
                return@launch
            }

            refreshStatus = LoadState.LOADING
            dailyLimitReached = false

            // Cleared first, so connections stays null during loading and after any early return
            // or failure.
            connections = null
            if (!dataLoaded) {
                Timber.i("refreshConnections - initializing")
                loadCountries()
            }

            // A missing location ends the refresh as NOT_STARTED rather than LOAD_FAILED.
            if (selectedCountry == null || selectedCity == null) {
                // User has not picked location yet
                refreshStatus = LoadState.NOT_STARTED
                return@launch
            }

            if (delayFirst) {
                delay(750)
            }
            var connectionRequestStatus: ConnectionRequestStatus = ConnectionRequestStatus.NOT_PROCESSED
            // The request carries the user's UUID and their interest flag as NoYes.YES or
            // NoYes.NO.
            val mutableConnectionRequest = ConnectionRequestTemplate(loggedInUserProfile.uuid, if (loggedInUserInterested) NoYes.YES else NoYes.NO)
            
            // TODO: set the correct request status?
            // TODO: don't set request (based on preference?) in case we already have new connections

            // Try to generate new connection request
            val result = userRepository.updateConnectionRequest(mutableConnectionRequest)
            // A failed write skips polling, and PROCESSING_FAILED then falls through to the final
            // else branch, which gives LOAD_FAILED.
            if (result is Failure) {
                Timber.tag("ConnectionsViewModel").e("refreshConnections: Failed to update ConnectionRequest status to .notProcessed")
                connectionRequestStatus = ConnectionRequestStatus.PROCESSING_FAILED
            } else if (result is Success) {
                Timber.i("refreshConnections: ConnectionRequest status updated to .notProcessed")

                var totalWaitTime = 0L
                // The loop waits 1000, 2000, 4000, 8000 and 16000 ms, bringing the total to 1000,
                // 3000, 7000, 15000 and 31000. At 31000 the 30000 limit stops it, so there are at
                // most five polls over about 31 seconds.
                var delay = 1000L

                // Poll the request status with a doubling delay for up to 30 seconds
                while (
                    connectionRequestStatus == ConnectionRequestStatus.NOT_PROCESSED
                    && totalWaitTime < 30000
                ) {
                    // Every poll waits first, so the server always has at least one second before
                    // the first status read.
                    delay(delay)
                    totalWaitTime += delay
                    delay *= 2

                    val requestResult = getConnectionRequestCoroutine(userRepository, loggedInUserProfile.uuid)
                    if (requestResult is Failure) {
                        Timber.i("refreshConnections: Failed to load new connection request")
                        // A failed read changes the status away from NOT_PROCESSED, which ends the
                        // loop after this pass.
                        connectionRequestStatus = ConnectionRequestStatus.PROCESSING_FAILED
                    } else if (requestResult is Success) {
                        // The logged delay has already been doubled, so it is the wait before the
                        // next poll, not this one.
                        Timber.i("refreshConnections: ConnectionRequest status is ${requestResult.data.status}. totalWaitTime: $totalWaitTime delay: $delay")
                        connectionRequestStatus = requestResult.data.status
                    }
                }
            }

            // Setting an empty list together with the flag lets the UI tell the daily limit apart
            // from simply having no connections left.
            if (connectionRequestStatus== ConnectionRequestStatus.DAILY_LIMIT) {
                Timber.i("refreshConnections: Daily Limit reached - no new connections")
                connections = emptyList()
                dailyLimitReached = true
                refreshStatus = LoadState.LOADED
                eventsViewModel?.trackEvent("Daily Limit Reached", null)
                return@launch
            } else if (connectionRequestStatus == ConnectionRequestStatus.PROCESSED) {
                val result2 = userRepository.getConnections(loggedInUserProfile.uuid)
                if (result2 is Failure) {
                    Timber.i("refreshConnections: Failed to load connections")
                    refreshStatus = LoadState.LOAD_FAILED
                } else if (result2 is Success) {
                    val connectionsResponse = result2.data
                    Timber.i("refreshConnections: Loaded ${connectionsResponse.connections.size} new connections")
                    connections = connectionsResponse.connections
                    refreshStatus = LoadState.LOADED
                    // A processed request that returns zero connections counts as loaded and is
                    // tracked as an analytics event.
                    if (connections?.size == 0 ) {
                        eventsViewModel?.trackEvent("No Connections Left", null)
                    }
                }
            } else {
                // Any other status ends here, including NOT_PROCESSED left over after the polling
                // time runs out and PROCESSING_FAILED.
                Timber.tag("ConnectionsViewModel").e("refreshConnections: ConnectionRequest status is $connectionRequestStatus, load connections failed")
                refreshStatus = LoadState.LOAD_FAILED
            }
        }
    }

    /**
     * Fetches countries only if they are not loaded yet. It then finds the country by its uuid
     * field among the map values, not by map key. If a country is found, it always fetches that
     * country's cities again and replaces the current cities.
     */
    fun selectCountry(countryUUID: String) {
        viewModelScope.launch {
            if (countries == null) {
                countriesStatus = LoadState.LOADING
                val result = eventCountriesFetch(eventRepository)
                if (result is Success) {
                    countries = result.data
                    countriesStatus = LoadState.LOADED
                } else {
                    countriesStatus = LoadState.LOAD_FAILED
                }
            }
            selectedCountry = countries?.countries?.values?.firstOrNull { it.uuid == countryUUID }
            // When no country matches, selection is still marked done, but cities are left
            // untouched and no fetch happens.
            if (selectedCountry == null) {
                // TODO: What is the error state here?
                countrySelectionDone = true
                return@launch
            }
            citiesStatus = LoadState.LOADING
            val result = eventRepository.getCities(selectedCountry!!.uuid)
            if (result is Success) {
                cities = result.data
                citiesStatus = LoadState.LOADED
            } else {
                citiesStatus = LoadState.LOAD_FAILED
            }

            // This is set after the cities fetch whether it succeeded or failed, so a caller must
            // also check citiesStatus.
            countrySelectionDone = true
        }
    }

    companion object
}
