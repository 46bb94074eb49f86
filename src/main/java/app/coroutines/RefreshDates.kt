/*
 * Reloads connection dates into a DatesViewModel. It can optionally clear the list and pause
 * first, then fetches on the IO dispatcher. After that it either publishes the data or flags a
 * failure.
 */
package app.coroutines

import logging.Logger2
import app.models.Success
import app.repository.connectionDatesFetch
import io.pellario.tbc.viewmodel.DatesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshDates(
    viewModel: DatesViewModel,
    clearBeforeLoad: Boolean,
    filter: String,
    refreshOnOpen: Boolean,
    silent: Boolean
) {
    Logger2.instance.debug("refreshDates()s: Loading likes from repository")
    // loadingState is reset here and set true only on a failure that is not silent, so it acts as
    // an error flag.
    viewModel.loadingState.value = false
    if (clearBeforeLoad) {
        // Only an already empty list is nulled, so a non-empty list stays visible through the 750
        // ms pause and the fetch.
        if (viewModel.dates.value?.connectionDates?.isEmpty() == true) {
            viewModel.dates.value = null
        }
        delay(750)
    }

    // After the fetch, withContext resumes on the caller's context, so the assignments below leave
    // the IO dispatcher.
    val result = withContext(Dispatchers.IO) {
        connectionDatesFetch(
            viewModel.repository,
            filter,
            refreshOnOpen
        )
    }
    if (result is Success) {
        Logger2.instance.debug("refreshDates(): Loaded ${result.data.connectionDates} dates")
        viewModel.dates.value = result.data
    } else {
        Logger2.tag("DatesViewModel")
        Logger2.instance.error("Failed to load dates from repository")
        if (!silent) {
            viewModel.loadingState.value = true
        }
    }
}
