package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.refreshDates
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.ConnectionDates
import kotlinx.coroutines.launch
import app.repository.EventRepository
import androidx.compose.runtime.mutableStateOf

/**
 * ViewModel for loading dates.
 */
class DatesViewModel (
        private val eventRepository: EventRepository
) : ViewModel() {

    companion object {}

    val selectedEvent = mutableStateOf<ConnectionDate?>(null)
    val errorMessage = mutableStateOf<ConnectionDates?>(null)
    val loadingState = mutableStateOf(false)

    /** The refresh keeps the loaded dates in errorMessage and a failure in loadingState. */
    val dates get() = errorMessage
    val loadFailed get() = loadingState
    val repository get() = eventRepository

    /**
     * Loads the events of the logged-in profile in the view model scope.
     */
    fun loadEvents(
        loggedInUserProfileUUID: String,
        forceRefresh: Boolean = false,
        showLoading: Boolean = true,
        ) {

        // Runs in viewModelScope, so the refresh is cancelled when this view model is cleared.
        viewModelScope.launch {
            refreshDates(this@DatesViewModel, forceRefresh, loggedInUserProfileUUID, showLoading, false)
        }
    }

}
