/*
 * Selects a city by uuid from the loaded cities and, if that city is active, fetches its regions
 * and selects the first one. Both selections are cleared first, so an unknown or inactive city
 * leaves neither selected and initStatus unchanged.
 */
package app.coroutines

import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.models.Success
import repository.regionsForCityFetch

internal suspend fun ConnectionsViewModel.SelectCityCoroutine(cityName: String) {
    selectedCity = null
    selectedRegion.value = null

    // cityName is compared with each city's uuid; if no cities are loaded or none match, the
    // function returns with selectedCity still null.
    selectedCity = cities?.cities?.values?.firstOrNull { it.uuid == cityName } ?: return

    if (selectedCity?.active != ActiveStatus.YES) {
        return
    }
    initStatus.value = LoadState.LOADING
    // Safe to unwrap because a null city fails the YES check above and returns.
    val cityUuid = selectedCity!!.uuid
    val result = withContext(Dispatchers.IO) {
        regionsForCityFetch(eventRepository, cityUuid)
    }
    when (result) {
        is Success -> {
            cityRegions.value = result.data
            initStatus.value = LoadState.LOADED
            // The first region is the selected one
            cityRegions.value?.regions?.values?.firstOrNull()?.let { firstRegion ->
                selectedRegion.value = firstRegion
                Timber.d("selectedRegion is ${firstRegion.region}")
            }
        }
        else -> {
            // On failure the region cleared at the start stays null.
            setInitStatus(LoadState.LOAD_FAILED)
        }
    }
}
