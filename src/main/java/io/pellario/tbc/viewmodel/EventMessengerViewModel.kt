/*
 * Keeps a messenger screen's Compose state for polling, unread messages, check-in, sync, answer
 * loading, sharing and the send button, each private with its initial value. Each instance
 * registers with the default EventBus when created and unregisters in onCleared, so it receives
 * DateDetailsUpdatedEvent posts only during its lifetime.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutines.CheckInState
import events.DateDetailsUpdatedEvent
import app.coroutines.LoadState
import app.coroutines.SendStatus
import app.coroutines.SyncStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.Logger
import org.greenrobot.eventbus.ThreadMode
import app.repository.EventRepository
import app.repository.MessengerRepository
import androidx.compose.runtime.mutableStateOf

class EventMessengerViewModel(
    eventRepository: EventRepository,
    messengerRepository: MessengerRepository
) : ViewModel() {

    companion object {}

    init {
        Logger.debug("init: Registering for EventBus notifications")
        // Registering in init subscribes every instance from construction on; EventBus finds the
        // @Subscribe method on this class.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // Without this, the default bus would keep a reference to the cleared view model and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    private var isPollingActive = mutableStateOf(false)
    private var unreadMessageCount = mutableStateOf<Int?>(null)
    private var isRefreshing = mutableStateOf(false)
    private var currentScrolledSentDate = mutableStateOf<Any?>(null)
    private var sentDates = mutableStateOf<Any?>(null)
    private var checkInState = mutableStateOf(CheckInState.LOADING)
    private var syncState = mutableStateOf(SyncStatus.NOT_STARTED)

    private var dateAnswersState = mutableStateOf(LoadState.NOT_STARTED)
    private var textAnswersState = mutableStateOf(LoadState.NOT_STARTED)

    // Sharing state management
    private val sharingMessage = mutableStateOf<String?>(null)
    private var isSharing = mutableStateOf(false)
    private var shareState = mutableStateOf(LoadState.NOT_STARTED)
    private val sharingTooltip = mutableStateOf<String?>(null)

    private var sendButtonState = mutableStateOf(SendStatus.READY)
    
    /**
     * Receives date detail updates; they are not handled and every event fails.
     */
    @Subscribe (threadMode = ThreadMode.ASYNC)
    /**
     * ThreadMode.ASYNC delivers each event on a background thread from EventBus's pool, apart from
     * both the posting thread and the main thread.
     */
    fun onDateDetailsUpdatedEvent(event: DateDetailsUpdatedEvent) {
        throw NullPointerException()
    }
}
