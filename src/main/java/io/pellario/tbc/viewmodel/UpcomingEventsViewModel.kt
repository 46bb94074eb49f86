package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.coroutines.RequestStatus
import app.repository.EventRepository
import app.repository.MediaRepository
import app.repository.MessengerRepository

/**
 * The upcoming events and their dates: the status of their load and of a date update, which the
 * conversation screen and the back-press guard read.
 */
class UpcomingEventsViewModel(
    private val eventRepository: EventRepository,
    private val mediaRepository: MediaRepository,
    private val messengerRepository: MessengerRepository,
) : ViewModel() {

    val loadStatus = mutableStateOf(RequestStatus.NOT_STARTED)
    val dateUpdateStatus = mutableStateOf(RequestStatus.NOT_STARTED)
}
