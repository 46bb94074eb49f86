package app.coroutines

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.models.Success
import repository.citiesContinuation
import repository.eventCountriesFetch
import repository.regionsForCityFetch

internal suspend fun ConnectionsViewModel.SelectCountryCityAndRegionCoroutine(
    countryCode: String,
    cityName: String,
    userProfile: UserProfile,
    isSessionActive: Boolean
) {
    // Countries are fetched only once. A failed fetch leaves countries null, so no country matches
    // below.
    if (countries == null) {
        setCountriesStatus(LoadState.LOADING)
        val result = withContext(Dispatchers.IO) {
            eventCountriesFetch(
                eventRepository = eventRepository
            )
        }
        when (result) {
            is Success -> {
                countries = result.data
                setCountriesStatus(LoadState.LOADED)
            }
            else -> {
                setCountriesStatus(LoadState.LOAD_FAILED)
            }
        }
    }

    // Replaces any earlier country, and is null when countryCode has no match.
    selectedCountry = countries?.countries?.values?.find { it.code == countryCode }
    if (selectedCountry != null) {
        setCitiesStatus(LoadState.LOADING)
        val selectedCountryCode = selectedCountry!!.code
        val result = withContext(Dispatchers.IO) {
            citiesContinuation(
                eventRepository = eventRepository,
                countryCode = selectedCountryCode
            )
        }
        when (result) {
            is Success -> {
                cities = result.data
                setCitiesStatus(LoadState.LOADED)
                // selectedCity is replaced only on a match; otherwise it keeps whatever value it
                // held before this call.
                cities?.cities?.values?.find { it.uuid == cityName }?.let { selectedCity = it }
            }
            else -> {
                setCitiesStatus(LoadState.LOAD_FAILED)
            }
        }
    }
    // Without a city, init is marked failed, but selection is still marked done and connections
    // are still refreshed.
    if (selectedCity == null) {
        initStatus.value = LoadState.LOAD_FAILED
        countrySelectionDone.value = true
        refreshConnectionsForRequestor("selectCountryCityAndRegion (B)", userProfile, isSessionActive, null)
        return
    }
    initStatus.value = LoadState.LOADING
    val cityUuid = selectedCity!!.uuid
    val result = withContext(Dispatchers.IO) {
        regionsForCityFetch(eventRepository, cityUuid)
    }
    when (result) {
        is Success -> {
            pendingRequest.value = result.data
            initStatus.value = LoadState.LOADED
            // Set the city Image
            pendingRequest.value?.regions?.values?.firstOrNull()?.let { firstImage ->
                cityImage.value = firstImage
                Timber.d("selectedRegion is ${firstImage.region}")
            }
        }
        else -> {}
    }
    // Runs whether or not the region fetch succeeded.
    countrySelectionDone.value = true
    refreshConnectionsForRequestor("selectCountryCityAndRegion (B)", userProfile, isSessionActive, null)
}
