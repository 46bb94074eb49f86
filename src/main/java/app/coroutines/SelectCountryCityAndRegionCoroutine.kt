/*
 * Resolves a country, a city and a region in order, loading each list as needed, and ends by
 * marking countrySelectionDone and calling refreshConnections. Countries are fetched only when
 * they are not yet cached. Cities are refetched on each call whose country matches. Regions are
 * fetched only when a city is selected, and the first region becomes selectedRegion. Each stage
 * writes its own LoadState field. initStatus reports only the final outcome: LOAD_FAILED when no
 * city is selected or the region fetch fails, and LOADED otherwise.
 */
package app.coroutines

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.models.Success
import app.repository.eventCountriesFetch
import app.repository.getCities
import app.repository.regionsForCityFetch

internal suspend fun ConnectionsViewModel.SelectCountryCityAndRegionCoroutine(
    countryCode: String,
    cityName: String,
    userProfile: UserProfile,
    isSessionActive: Boolean
) {
    // Countries are cached across calls; a failed fetch leaves them null, so the next call fetches
    // again.
    if (countries == null) {
        countriesStatus = LoadState.LOADING
        val result = withContext(Dispatchers.IO) {
            eventCountriesFetch(
                repository = eventRepository
            )
        }
        when (result) {
            is Success -> {
                countries = result.data
                countriesStatus = LoadState.LOADED
            }
            else -> {
                countriesStatus = LoadState.LOAD_FAILED
            }
        }
    }

    // If no countries are loaded or no uuid equals countryCode, selectedCountry becomes null and
    // the cities step is skipped.
    selectedCountry = countries?.countries?.values?.find { it.uuid == countryCode }
    if (selectedCountry != null) {
        citiesStatus = LoadState.LOADING
        // Cleared before the fetch, so a failed or unmatched city lookup leaves no city selected
        // for this country.
        selectedCity = null
        val selectedCountryCode = selectedCountry!!.uuid
        val result = withContext(Dispatchers.IO) {
            eventRepository.getCities(
                countryCode = selectedCountryCode
            )
        }
        when (result) {
            is Success -> {
                cities = result.data
                citiesStatus = LoadState.LOADED
                // selectedCity is set only on a match; otherwise it stays null for this
                // country.
                cities?.cities?.values?.find { it.uuid == cityName }?.let { selectedCity = it }
            }
            else -> {
                citiesStatus = LoadState.LOAD_FAILED
            }
        }
    }
    // With no city selected, connections are still refreshed, but initStatus is LOAD_FAILED and no
    // region fetch happens.
    if (selectedCity == null) {
        initStatus = LoadState.LOAD_FAILED
        countrySelectionDone = true
        refreshConnections("selectCountryCityAndRegion (B)", userProfile, isSessionActive, false, null)
        return
    }
    initStatus = LoadState.LOADING
    val cityUuid = selectedCity!!.uuid
    val result = withContext(Dispatchers.IO, regionsForCityFetch(eventRepository, cityUuid))
    when (result) {
        is Success -> {
            cityRegions = result.data
            initStatus = LoadState.LOADED
            // The first region is the selected one
            cityRegions?.regions?.values?.firstOrNull()?.let { firstRegion ->
                selectedRegion = firstRegion
                Timber.d("selectedRegion is ${firstRegion.region}")
            }
        }
        else -> {
            initStatus = LoadState.LOAD_FAILED
        }
    }
    // Runs whether the region fetch succeeded or failed; a failed fetch leaves selectedRegion at
    // its earlier value.
    countrySelectionDone = true
    refreshConnections("selectCountryCityAndRegion (B)", userProfile, isSessionActive, false, null)
}
