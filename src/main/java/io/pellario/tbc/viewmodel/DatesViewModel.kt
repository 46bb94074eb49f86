package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.RefreshDates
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

    val selectedEvent = mutableStateOf<Any?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    val loadingState = mutableStateOf(false)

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
            RefreshDates(this@DatesViewModel, forceRefresh, loggedInUserProfileUUID, showLoading)
        }
    }

}
