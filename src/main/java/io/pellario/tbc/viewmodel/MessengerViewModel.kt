/*
 * Backs the messenger screens with Compose state: the cached conversation list, the selected
 * conversation, its messages, its date details, and the availability and proposal options used to
 * suggest or accept a date. loadConversation clears every per-conversation value, then starts the
 * message and date-detail loads, whose coroutines write their results back into this state.
 * computeConversationState reads the selection, messages, date details and options and maps them
 * to a DateEventType. Along the way it regenerates or rechecks availability and rebuilds the
 * proposal state, and the private overload handles conversations that already have a date. The
 * availability helpers flip slot flags in place and then republish the list so that observers see
 * the change.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DateActivity
import app.coroutines.DateEventType
import app.coroutines.loadMessagesCoroutine
import app.coroutines.sendDateProposalMessage
import app.coroutines.sendDateTimeAcceptanceMessage
import app.coroutines.LoadState as LoadStatus
import app.coroutines.markSelectedConversationAsRead
import app.coroutines.RefreshConversationsCoroutine
import app.coroutines.SendStatus
import app.coroutines.SendMessageCoroutine
import app.coroutines.deleteConversationCoroutine
import app.coroutines.SyncStatus
import model.ConversationId
import events.ResetEvent
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.ConversationType
import io.pellario.tbc.model.Conversations
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.Message
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UnreadMessagesStatus
import io.pellario.tbc.model.template.MessageTemplate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.Success
import org.greenrobot.eventbus.EventBus
import app.repository.EventRepository
import app.repository.UpdateConnectionDateContinuation
import app.repository.getConnectionDate
import app.repository.MessengerRepository
import app.repository.UserRepository
import timber.log.Timber
import app.utils.DateUtils
import app.utils.LogUtils
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Holds the state as MutableState values, read directly or through the getter and setter functions
 * below. Coroutines started here run in viewModelScope, which on Android starts them on the main
 * thread, the same thread the UI reads from.
 */
class MessengerViewModel(
    val userRepository: UserRepository,
    val eventRepository: EventRepository,
    val messengerRepository: MessengerRepository,
) : ViewModel() {

    /**
     * Public and writable from outside; loadConversation and reset both clear it to null.
     */
    var selectedUuid : String? = null

    /**
     * Neither reset nor loadConversation touches it, so a failure flag survives switching
     * conversations.
     */
    val conversationsLoadFailed = mutableStateOf(false)
    /**
     * The cached list that loadConversation and openConversationByDate search by uuid or dateUUID;
     * a conversation missing from it can't be opened, and reset keeps it.
     */
    val conversations = mutableStateOf<Conversations?>(null)
    /**
     * Set only through isSupportChat(Boolean) and cleared by reset; computeConversationState
     * decides support chats from the conversation's type, not from this flag.
     */
    private val isSupportChat = mutableStateOf<Boolean>(false)
    /** Read and cleared by the conversation screen's switch-to-Edinburgh alert. */
    val showSwitchToEdinburghAlert = mutableStateOf(false)
    /**
     * Neither reset nor loadConversation clears it.
     */
    val isRefreshing = mutableStateOf<Boolean>(false)

    /**
     * Only cleared here, by loadConversation; reset leaves it as it is.
     */
    private val selectedDateOption = mutableStateOf<AvailabilityOption?>(null)
    val selectedConversation = mutableStateOf<Conversation?>(null)
    /** A conversation for ConversationsView to open; "dateUUID-<uuid>" names a date's conversation. */
    val pendingConversationId = mutableStateOf<String?>(null)
    /**
     * Zone name used for the evening-hour test (hour 18 or later) and for the day boundaries of
     * generated options. loadConversation, reset and startDateProposal set it back to
     * Europe/London, and nothing else in this class changes it.
     */
    private val timezone = mutableStateOf<String>("Europe/London")

    /**
     * Last DateEventType chosen for the open conversation. loadDateDetails writes a new value only
     * when computeConversationState returns a different one, and reset puts it back to LOADING.
     */
    private val conversationState = mutableStateOf(DateEventType.LOADING)

    private val dateUpdateStatus = mutableStateOf(SyncStatus.NOT_STARTED)
    /**
     * refreshConversation sets it to NOT_STARTED before each load, and startDateProposal sets it
     * to LOADED.
     */
    private val messagesStatus = mutableStateOf<LoadStatus>(LoadStatus.NOT_STARTED)
    private val conversationLoadStatus = mutableStateOf<LoadStatus>(LoadStatus.NOT_STARTED)
    /**
     * Messages of the selected conversation; computeConversationState and selectPreviousOptions
     * both treat the head of this list as the newest message.
     */
    private val messages = mutableStateOf<List<Message>?>(null)
    private val isLoadingMore = mutableStateOf(false)

    /**
     * LOADING while loadDateDetails is fetching, then LOADED or LOAD_FAILED; a conversation
     * without a dateUUID goes straight to LOAD_FAILED.
     */
    private val dateDetailsLoadStatus = mutableStateOf(LoadStatus.NOT_STARTED)
    private val dateDetails = mutableStateOf<ConnectionDate?>(null)
    /**
     * Moves from NOT_STARTED to IN_PROGRESS and then to SUCCESSFUL or FAILED during
     * updateDateDetails, returning to NOT_STARTED 300 ms after the result.
     */
    private val dateSubmissionStatus = mutableStateOf(SyncStatus.NOT_STARTED)
    /**
     * Set only through setScreenState; reset and loadConversation leave it unchanged.
     */
    private val screenState = mutableStateOf(SendStatus.READY)

    // Availability

    private val dateTypeFilter = mutableStateOf(DateActivity.ANY)
    /**
     * The seven generated days offered for picking. Their slots are edited in place, so each
     * change is published by writing null and then the same list again, which makes the state
     * register a new value.
     */
    private val availabilityOptions = mutableStateOf<List<AvailabilityOption>?>(null)
    /**
     * Derived by updateSelectedOptions: copies of the days that have a selected slot, each holding
     * only its slots that are both available and selected.
     */
    private val selectedOptions = mutableStateOf<List<AvailabilityOption>?>(null)
    // True when fewer than 3 days are selected
    private val hasFewOptions = mutableStateOf(false)

    // Proposed date options
    private val proposedDateOptions = mutableStateOf<List<AvailabilityOption>?>(null)

    /**
     * Taken from the message's dateSlot together with proposedDateTime when the newest message
     * changes; a DATE_TIME_PROPOSAL counts as live only while this slot's start passes
     * isSlotAvailable.
     */
    val confirmedTimeSlot = mutableStateOf<AvailabilitySlot?>(null)
    /** The time proposed in the newest message's date suggestion, inside confirmedTimeSlot. */
    val proposedDateTime = mutableStateOf<LocalDateTime?>(null)
    /**
     * Copied from the selected conversation's dateUUID whenever the proposed options are rebuilt.
     */
    private val selectedDateUuidState = mutableStateOf<String?>(null)
    /**
     * Uuid of the message the proposed options were last built from; while the newest message
     * keeps this uuid, computeConversationState leaves the options and the user's picks alone.
     */
    private val lastMessageId = mutableStateOf<String?>(null)
    /**
     * The slot computeConversationState preselects among the proposed options, which is the last
     * slot of the first option.
     */
    val selectedSlot = mutableStateOf<AvailabilitySlot?>(null)
    /** The index of the message picked in the proposal picker (ProposalPickerContent). */
    val selectedOptionIndex = mutableStateOf(0)
    private val isProcessing = mutableStateOf(false)

    /**
     * True when some conversation lists uuid as participant 1 with participant 1's flag at
     * UNREAD_MESSAGES, or as participant 2 with participant 2's flag. Each side is checked against
     * its own flag, so the other participant's unread messages don't count. An empty list gives
     * false.
     */
    fun hasUnreadConversation(uuid: String, conversations: List<Conversation>): Boolean =
        conversations.any { conv ->
            val hasUnreadUser1 = conv.participantUUID1 == uuid && conv.unreadMsgsParticipant1 == UnreadMessagesStatus.UNREAD_MESSAGES
            val hasUnreadUser2 = conv.participantUUID2 == uuid && conv.unreadMsgsParticipant2 == UnreadMessagesStatus.UNREAD_MESSAGES
            hasUnreadUser1 || hasUnreadUser2
        }

    /**
     * Each private holder is exposed through a getter function of the same name and, where writes
     * are allowed, a one-argument setter overload; these still read the state's value, so Compose
     * readers recompose when it changes.
     */
    fun availabilityOptions() = availabilityOptions.value

    fun conversationState() = conversationState.value

    fun conversations() = conversations.value

    fun isSupportChat() = isSupportChat.value

    fun isSupportChat(isSupportChat: Boolean) {
        this.isSupportChat.value = isSupportChat
    }

    fun dateDetails() = dateDetails.value

    fun dateSubmissionStatus() = dateSubmissionStatus.value

    fun dateTypeFilter() = dateTypeFilter.value

    fun messages() = messages.value

    fun isLoadingMore() = isLoadingMore.value

    fun selectedOptions() = selectedOptions.value

    fun availabilityOptions(options: List<AvailabilityOption>?) {
        availabilityOptions.value = options
    }

    fun selectedConversation() = selectedConversation.value

    fun timezone() = timezone.value

    fun conversationState(state: DateEventType) {
        conversationState.value = state
    }

    fun dateDetails(dateDetails: ConnectionDate?) {
        this.dateDetails.value = dateDetails
    }

    fun dateDetailsLoadStatus(status: LoadStatus) {
        dateDetailsLoadStatus.value = status
    }

    fun dateDetailsLoadStatus() = dateDetailsLoadStatus.value

    fun dateUpdateStatus(status: SyncStatus) {
        dateUpdateStatus.value = status
    }

    fun dateUpdateStatus() = dateUpdateStatus.value

    fun conversationLoadStatus(status: LoadStatus) {
        conversationLoadStatus.value = status
    }

    fun conversationLoadStatus() = conversationLoadStatus.value

    fun messages(messages: List<Message>?) {
        this.messages.value = messages
    }

    fun messagesStatus(status: LoadStatus) {
        messagesStatus.value = status
    }

    fun messagesStatus() = messagesStatus.value

    fun isLoadingMore(isLoadingMore: Boolean) {
        this.isLoadingMore.value = isLoadingMore
    }

    fun setScreenState(state: SendStatus) {
        screenState.value = state
    }

    fun screenState() = screenState.value

    fun proposedDateOptions() = proposedDateOptions.value

    fun proposedDateOptions(options: List<AvailabilityOption>?) {
        this.proposedDateOptions.value = options
    }

    /**
     * Opens the cached conversation tied to dateUUID with markRead true; when none matches,
     * nothing changes, not even the selection.
     */
    fun openConversationByDate(loggedInUserProfileUUID: String, dateUUID: String) {
        val conversation = conversations()?.conversations?.find { it.dateUUID == dateUUID }
        conversation?.apply {
            loadConversation(loggedInUserProfileUUID, uuid, markRead = true)
        }
    }

    /**
     * Switches the selection to conversationUUID and clears every per-conversation value before
     * any load starts, so a load or state computation can't mix the previous conversation's
     * messages, date details or options with the new ones. An unknown uuid leaves
     * selectedConversation null. In that case refreshConversation launches nothing and no date
     * details load, but the uuid is still posted and the mark-read coroutine still runs.
     */
    fun loadConversation(loggedInUserProfileUUID: String, conversationUUID: String, markRead: Boolean) {
        val conversation = conversations.value?.conversations?.find { it.uuid == conversationUUID }
        selectedConversation.value = conversation
        timezone.value = "Europe/London"
        messages(null)
        selectedUuid = null
        selectedDateOption.value = null
        dateDetails(null)
        // The filter goes back to ANY here, so DRINKS or COFFEE chosen in one conversation doesn't
        // narrow the next conversation's slots.
        dateTypeFilter.value = DateActivity.ANY
        availabilityOptions(null)
        selectedOptions.value = null
        hasFewOptions.value = false
        proposedDateOptions(null)
        confirmedTimeSlot.value = null
        selectedDateUuidState.value = null
        lastMessageId.value = null
        selectedSlot.value = null
        proposedDateTime.value = null
        // Posted on the default EventBus before the loads start, so subscribers to ConversationId
        // learn of the switch first.
        EventBus.getDefault().post(ConversationId(conversationUUID))
        refreshConversation(loggedInUserProfileUUID, markRead)
        // Date details are requested only for conversations tied to a date; for any other
        // conversation, dateDetailsLoadStatus keeps its previous value.
        if (selectedConversation()?.dateUUID != null) {
            loadDateDetails(loggedInUserProfileUUID, markRead)
        }
        viewModelScope.launch { markSelectedConversationAsRead(this@MessengerViewModel, loggedInUserProfileUUID) }
    }

    /**
     * Fetches the selected conversation's date through eventRepository. A Success stores the
     * details and sets LOADED; any other result clears them and sets LOAD_FAILED. Either way
     * computeConversationState runs afterwards, and its result replaces conversationState only
     * when it differs. Without a dateUUID the failure path runs at once, with no fetch.
     */
    fun loadDateDetails(userUUID: String, markRead: Boolean) {
        LogUtils.debug("MessengerViewModel", "loadDateDetails()")
        dateDetailsLoadStatus(LoadStatus.LOADING)
        selectedConversation()?.dateUUID?.let { dateUUID ->
            viewModelScope.launch {
                val result = eventRepository.getConnectionDate(dateUUID, markRead, userUUID)
                if (result is Success) {
                    Timber.d("loadDateDetails(): Loaded dateDetails[$dateUUID] successfully")
                    dateDetails(result.data)
                    dateDetailsLoadStatus(LoadStatus.LOADED)
                } else {
                    Timber.tag("MessengerViewModel").w("loadDateDetails(): Failed to load dateDetails[$dateUUID].")
                    dateDetailsLoadStatus(LoadStatus.LOAD_FAILED)
                    dateDetails(null)
                }

                // Recomputed only after the details are stored, because computeConversationState
                // picks the dated or undated rules by whether dateDetails is null.
                val newState = computeConversationState(userUUID)
                if (conversationState() != newState) {
                    conversationState(newState)
                }
            }
        } ?: run {
            LogUtils.debug("MessengerViewModel", "loadDateDetails(): Load failed dateUUID unavailable")
            dateDetails(null)
            dateDetailsLoadStatus(LoadStatus.LOAD_FAILED)
            val newState = computeConversationState(userUUID)
            if (conversationState() != newState) {
                conversationState(newState)
            }
        }
    }

    /**
     * Saves changed date details, optionally carrying a message to the other participant, and
     * reports progress through dateSubmissionStatus. The recipient is user2 when the logged-in
     * uuid is user1, and user1 otherwise, so a uuid matching neither user sends to user1. On
     * success the returned details replace the stored ones and afterUpdate runs before the status
     * turns SUCCESSFUL. Messages and conversations then reload without marking anything read.
     */
    fun updateDateDetails(
        loggedInUserProfileUUID: String, updatedDateDetails: ConnectionDate, messageContent: MessageContent?, afterUpdate: (() -> Unit)?
    ) {
        val recipientUUID = if (loggedInUserProfileUUID == updatedDateDetails.user1UUID) updatedDateDetails.user2UUID else updatedDateDetails.user1UUID

        viewModelScope.launch {

            dateSubmissionStatus.value = SyncStatus.IN_PROGRESS

            // add message
            messageContent?.let {
                // The message is attached to the object passed in, so the caller's
                // updatedDateDetails still carries it after this call.
                updatedDateDetails.updateMessage = MessageTemplate(loggedInUserProfileUUID, recipientUUID, it)
            }

            // The continuation is built from the repository and the details and then invoked; its
            // Success data becomes the stored date details.
            val dateResult = UpdateConnectionDateContinuation(eventRepository, updatedDateDetails)()
            if (dateResult is Success) {
                LogUtils.debug("MessengerViewModel", "updateDateDetails(): Date details updated and message sent successfully")
                dateDetails(dateResult.data)
                afterUpdate?.invoke()
                dateSubmissionStatus.value = SyncStatus.SUCCESSFUL
                LogUtils.debug("MessengerViewModel", "updateDateDetails(): Refresh messages + conversation")
                refreshConversation(loggedInUserProfileUUID, markRead = false)
                // Reloads the conversation list with showProgress false and markRead false.
                refreshDateDetails(loggedInUserProfileUUID, markRead = false, connectionsListCacheLoaded = false, showProgress = false)
            } else {
                Timber.d("updateDateDetails(): Date details update and message send failed")
                dateSubmissionStatus.value = SyncStatus.FAILED
            }
            // SUCCESSFUL or FAILED stays visible for 300 ms before the status returns to
            // NOT_STARTED.
            delay(300)
            dateSubmissionStatus.value = SyncStatus.NOT_STARTED
        }
    }

    /**
     * Hands the selected conversation, captured at call time, together with the content to
     * SendMessageCoroutine; onSuccess is passed through for that coroutine to call.
     */
    fun sendMessage(loggedInUserProfileUUID: String, messageContent: MessageContent, onSuccess: () -> Unit) {
        // Without a selected conversation nothing is sent.
        selectedConversation()?.let { conversation ->
            viewModelScope.launch { SendMessageCoroutine(loggedInUserProfileUUID, conversation, messageContent, onSuccess) }
        }
    }

    /**
     * Sends a date proposal to a liked profile: the match is recorded with the proposal as its
     * message, and the conversation it opens becomes the selected one.
     */
    fun sendDateProposal(loggedInUserProfileUUID: String, profileUUID: String, title: String, messageContent: MessageContent) {
        viewModelScope.launch { sendDateProposalMessage(this@MessengerViewModel, loggedInUserProfileUUID, profileUUID, title, messageContent) }
    }

    /**
     * Accepts the time of the newest date-time proposal (confirmedTimeSlot, proposedDateTime): the
     * date is requested in the given country, city and region with the other participant, then
     * messageContent is sent. Does nothing while no proposed time is held.
     */
    fun sendDateTimeAcceptance(
        countryUUID: String, cityUUID: String, regionUUID: String, loggedInUserProfile: UserProfile,
        otherProfileUUID: String, otherFirstName: String, messageContent: MessageContent
    ) {
        // Both values are read before launching, so a reset or a conversation switch after this
        // call doesn't change the slot and time that get sent.
        val slot = confirmedTimeSlot.value ?: return
        val time = proposedDateTime.value ?: return
        viewModelScope.launch {
            sendDateTimeAcceptanceMessage(this@MessengerViewModel, countryUUID, cityUUID, regionUUID, loggedInUserProfile,
                otherProfileUUID, otherFirstName, slot, time, messageContent)
        }
    }

    /**
     * Launches the delete for conversationUUID; this call clears no state in the view model.
     */
    fun unmatchConversation(conversationUUID: String, loggedInUserProfileUUID: String) {
        viewModelScope.launch { deleteConversationCoroutine(conversationUUID, loggedInUserProfileUUID) }
    }

    /**
     * Marks messages NOT_STARTED and reloads them for the selected conversation with the given
     * markRead. With no selection the status is still reset but no load starts. The default is
     * true, while updateDateDetails passes false.
     */
    fun refreshConversation(userUUID: String, markRead: Boolean = true) {
        messagesStatus(LoadStatus.NOT_STARTED)
        selectedConversation()?.let { conversation ->
            viewModelScope.launch { loadMessagesCoroutine(this@MessengerViewModel, conversation, markRead, false, userUUID) }
        }
    }

    /**
     * Launches RefreshConversationsCoroutine, handing it the new coroutine's own scope and this
     * view model along with the cache, progress and read flags. By default nothing is marked read,
     * the cache counts as not loaded, and progress is shown.
     */
    fun refreshDateDetails(
        loggedInUserProfileUUID: String,
        markRead: Boolean = false,
        connectionsListCacheLoaded: Boolean = false,
        showProgress: Boolean = true
    ) {
        viewModelScope.launch {
            RefreshConversationsCoroutine(
                this, this@MessengerViewModel, connectionsListCacheLoaded, loggedInUserProfileUUID, showProgress, markRead
            )
        }
    }

    /**
     * Rebuilds selectedOptions from availabilityOptions. Each day whose hasSelectedSlot is true is
     * copied with an empty slot list, and that list is then replaced by copies of its slots that
     * are both available and selected. Example: seven days with picks on Tuesday and Friday give
     * two entries and hasFewOptions true. When availability is null, both values are cleared and
     * the rest does nothing.
     */
    fun updateSelectedOptions() {
        if (availabilityOptions() == null) {
            selectedOptions.value = null
            hasFewOptions.value = false
        }
        val selected  : MutableList<AvailabilityOption> = mutableListOf()
        availabilityOptions()?.let {
            var totalActiveDates = 0
            it.forEach { dateOption ->
                if (dateOption.hasSelectedSlot()) {
                    totalActiveDates++
                    val newDateOption = dateOption.copy(slots = listOf())
                    val timeSlots = dateOption.slots
                    val selectedSlots = mutableListOf<AvailabilitySlot>()
                    timeSlots.forEach { slot ->
                        if (slot.available && slot.selected) {
                            val newTimeSlot = slot.copy()
                            selectedSlots.add(newTimeSlot)
                        }
                    }
                    newDateOption.slots = selectedSlots
                    selected.add(newDateOption)
                }
            }
            // Counts days, not slots: one day with all three slots picked still counts once, so it
            // alone gives true.
            hasFewOptions.value = totalActiveDates < 3
            selectedOptions.value = selected
        }
    }

    /**
     * Auto-picks slots on the first day that has an available slot. If that day has no selection,
     * its available slots become selected (with filter ANY, only those starting at hour 18 or
     * later) and the loop stops. If it already has a selection, that selection is cleared and the
     * next day is tried. So a first call picks Tuesday evening, and a second call clears Tuesday
     * and picks Wednesday evening.
     */
    fun updateSelectedSlots() {
        val selected = availabilityOptions() ?: return
        for (option in selected) {
            // Days without an available slot are passed over with their flags untouched.
            if (!option.hasAvailableSlot()) continue

            if (!option.hasSelectedSlot()) {
                for (time in option.slots) {
                    if (dateTypeFilter() == DateActivity.ANY) {
                        // With ANY, a day whose evening slot is unavailable ends with nothing
                        // selected, so the loop moves on to the next day.
                        time.selected = (time.available && DateUtils.getHourInZone(timezone(), time.start).toInt() >= 18)
                    } else {
                        time.selected = time.available
                    }
                }
            } else {
                for (time in option.slots) {
                    time.selected = false
                }
            }
            // Stop at the first available day that ends up selected
            if (option.hasSelectedSlot()) break
        }
        availabilityOptions(null)
        availabilityOptions(selected)
        // Keeps selectedOptions and hasFewOptions in step with the new picks.
        updateSelectedOptions()
    }

    /**
     * A slot is open only if it starts strictly more than four hours after the device's current
     * local time. Then ANY accepts it, DRINKS needs a start hour of 18 or later in timezone, and
     * COFFEE an earlier hour. Example at 12:00: a slot at 16:00 the same day fails; an evening
     * slot passes for ANY and DRINKS; a 10:00 slot tomorrow passes for ANY and COFFEE. Any other
     * filter value rejects every slot.
     */
    private fun isSlotAvailable(slotLocalDateTime: LocalDateTime): Boolean {
        val deadline = LocalDateTime.now().plusHours(4)

        if (deadline < slotLocalDateTime) {
            val activity = dateTypeFilter()
            if (activity == DateActivity.ANY) return true
            val slotTime = DateUtils.getHourInZone(timezone(), slotLocalDateTime).toInt()

            return if (slotTime >= 18) {
                activity == DateActivity.DRINKS
            } else {
                activity == DateActivity.COFFEE
            }
        }
        return false
    }

    /**
     * Replaces availabilityOptions with seven consecutive days from the start of from's day in
     * timezone (now when from is null). Each day has three unselected slots: 10:00 to 13:00 with
     * 11:30 between, 13:00 to 16:00 with 14:30, and 18:00 to 21:00 with 19:30. Availability comes
     * from isSlotAvailable at build time. Built at Monday 15:20 under ANY, all three Monday slots
     * are closed, since 18:00 isn't after 19:20, and every later slot is open. An old creation
     * date can put the whole week in the past.
     */
    private fun generateDefaultOptions(from: LocalDateTime?) {
        val defaultAvailability = mutableListOf<AvailabilityOption>()
        val from1 = from ?: LocalDateTime.now()
        for (i in 0..6) {
            val date = DateUtils.startOfDay(timezone(), from1).toLocalDateTime().plusDays(i.toLong())
            val timeSlots = mutableListOf<AvailabilitySlot>()
            // j only chooses which of the three fixed slots is added, in morning, afternoon and
            // evening order.
            for (j in 1..3) {
                when (j) {
                    1 -> timeSlots.add(
                        AvailabilitySlot(
                            date.plusHours(10), date.plusHours(11).plusMinutes(30), date.plusHours(13),
                            timezone(), isSlotAvailable(date.plusHours(10)), false
                        )
                    )

                    2 -> timeSlots.add(
                        AvailabilitySlot(
                            date.plusHours(13), date.plusHours(14).plusMinutes(30), date.plusHours(16),
                            timezone(), isSlotAvailable(date.plusHours(13)), false
                        )
                    )

                    3 -> timeSlots.add(
                        AvailabilitySlot(
                            date.plusHours(18), date.plusHours(19).plusMinutes(30), date.plusHours(21),
                            timezone(), isSlotAvailable(date.plusHours(18)), false
                        )
                    )
                }
            }
            defaultAvailability.add(AvailabilityOption(date, timezone(), timeSlots))
        }
        availabilityOptions(null)
        availabilityOptions(defaultAvailability)
    }

    /**
     * Does nothing when the filter is unchanged. Otherwise every slot's availability is recomputed
     * for the new filter and every selection is cleared. The list is then republished, and
     * updateSelectedSlots picks afresh on the first day with an available slot. With no options
     * loaded, only the filter changes.
     */
    fun updateDateTypeFilter(activity: DateActivity) {
        Timber.d("updateDateType from: ${dateTypeFilter()} to: $activity")
        if (activity == dateTypeFilter()) return
        dateTypeFilter.value = activity
        availabilityOptions()?.let { options ->
            options.forEach { o ->
                val slots = o.slots
                slots.forEach {
                    it.available = isSlotAvailable(it.start)
                    it.selected = false
                }
            }
            availabilityOptions(null)
            availabilityOptions(options)
            updateSelectedSlots()
        }
    }

    /**
     * Returns the view model to its no-conversation state and posts ResetEvent on the default
     * EventBus. Unlike loadConversation, it also clears isSupportChat and the message,
     * conversation and date-detail load statuses, and sets conversationState to LOADING. Among
     * other values it keeps the conversation list, screenState, dateUpdateStatus,
     * dateSubmissionStatus, pendingConversationId and selectedOptionIndex.
     */
    fun reset() {
        selectedConversation.value = null
        timezone.value = "Europe/London"
        isSupportChat.value = false
        messages(null)
        messagesStatus(LoadStatus.NOT_STARTED)
        conversationLoadStatus(LoadStatus.NOT_STARTED)
        selectedUuid = null

        conversationState(DateEventType.LOADING)

        dateDetails(null)
        dateTypeFilter.value = DateActivity.ANY
        dateDetailsLoadStatus(LoadStatus.NOT_STARTED)
        availabilityOptions(null)
        selectedOptions.value = null
        hasFewOptions.value = false
        proposedDateOptions(null)
        confirmedTimeSlot.value = null
        selectedDateUuidState.value = null
        lastMessageId.value = null
        selectedSlot.value = null
        proposedDateTime.value = null
        EventBus.getDefault().post(ResetEvent())
    }

    /**
     * True as soon as one proposed option has an available slot, and false for null or empty
     * proposals. The flags it reads are the ones computeConversationState wrote when the newest
     * message last changed, not ones rechecked on every call.
     */
    fun hasAvailableOptions(): Boolean {
        proposedDateOptions.value?.forEach { option ->
            if (option.hasAvailableSlot()) {
                return true
            }
        }

        return false
    }

    /**
     * Copies the picks of the newest message's date options onto availabilityOptions, but only in
     * DATE_TIME_PROPOSAL_RECEIVED or DATE_TIME_PROPOSAL_SENT; any other state falls back to
     * updateSelectedSlots. For each day present in both lists, a visible slot is selected when its
     * start equals a listed previous slot's start and it passes isSlotAvailable. Existing
     * selections are kept, not cleared.
     */
    fun selectPreviousOptions() {
        when (conversationState.value) {
            DateEventType.DATE_TIME_PROPOSAL_RECEIVED,
            DateEventType.DATE_TIME_PROPOSAL_SENT,
            -> {}
            else -> {
                updateSelectedSlots()
                return
            }
        }

        messages.value?.also {
            // The head of messages() is taken as the newest message; a null or empty list, or null
            // availability, leaves everything unchanged.
            val lastDateSuggestion = it.firstOrNull()?.message
            if (lastDateSuggestion != null) {
                Timber.d("selectPreviousOptions")

                // Check if available options match those selected in previous date suggestion
                availabilityOptions.value?.let { options ->
                    lastDateSuggestion.dateOptions?.forEach { lastDateOption ->
                        options.forEach { visibleOption ->
                            if (visibleOption.day == lastDateOption.day) {
                                lastDateOption.slots.forEach { lastTimeSlot ->
                                    visibleOption.slots.firstOrNull {
                                        it.start == lastTimeSlot.start && isSlotAvailable(it.start)
                                    }?.also { currentTimeSlot ->
                                        currentTimeSlot.selected = true
                                    }
                                }
                            }
                        }
                    }

                    // Refresh visible availabilityOptions list
                    availabilityOptions(null)
                    availabilityOptions(options)
                    // Brings selectedOptions and hasFewOptions in line with the restored picks.
                    updateSelectedOptions()
                }
            }
        }
    }

    /**
     * Starts a fresh proposal: state DATE_PROPOSAL, the default timezone, messages marked LOADED,
     * and a new week of options built from now. The filter is not reset. Because the state is
     * already DATE_PROPOSAL when selectPreviousOptions runs, it takes its updateSelectedSlots
     * branch, which preselects the first open evening under ANY, or all open slots of the first
     * open day under another filter.
     */
    fun startDateProposal() {
        conversationState(DateEventType.DATE_PROPOSAL)
        timezone.value = "Europe/London"
        messagesStatus(LoadStatus.LOADED)
        generateDefaultOptions(LocalDateTime.now())
        selectPreviousOptions()
    }

    /**
     * Chooses the DateEventType for the selected conversation and refreshes availability and
     * proposal state on the way. Without messages or a usable last message the result is LOADING,
     * even for support chats; otherwise support chats give CHAT before any option is touched.
     * Undated conversations are judged from the chosen message and option expiry, and dated ones
     * go to the private overload. availabilityOptions, proposedDateOptions, confirmedTimeSlot,
     * proposedDateTime, selectedSlot and lastMessageId can change even when the returned state
     * doesn't.
     */
    fun computeConversationState(userId: String): DateEventType {
        val conversation = selectedConversation()
        val isSupportChat = conversation?.type == ConversationType.SUPPORT

        val dateDetails = dateDetails()
        // After reversing, the head of messages() comes last, so lastOrNull searches from the
        // newest message backwards. With dateDetails null, [text, DATE_PROPOSAL, text] yields the
        // DATE_PROPOSAL. With dateDetails set, it yields the first text, and an all-text list
        // falls back to its head.
        val messages = messages()?.reversed()
        // Without a date, a text leaves the conversation where its newest date message put it.
        val lastMessage = messages?.lastOrNull { dateDetails != null || it.message.type != MessageContentType.TEXT } ?: messages?.lastOrNull()

        var result = DateEventType.LOADING

        if (messages != null && lastMessage != null) {

            // Support Conversation
            if (isSupportChat) {
                Timber.d("currentConversationState(): Support Conversation returning CHAT")
                result = DateEventType.CHAT
                return result
            }

            // Decides the SENT versus RECEIVED split below.
            val isMyLastMessage = lastMessage.senderUUID == userId

            // Options are generated only when none exist, starting from the conversation's
            // creation date. Existing options have every slot rechecked against the clock and the
            // filter, and a selection survives only on slots that are still available.
            if (availabilityOptions() == null) {
                generateDefaultOptions(conversation?.creationDate)
            } else {
                availabilityOptions()?.let { options ->
                    options.forEach { dateOption ->
                        dateOption.slots.forEach { dateTimeOption ->
                            dateTimeOption.available = isSlotAvailable(dateTimeOption.start)
                            dateTimeOption.selected = dateTimeOption.available && dateTimeOption.selected
                        }
                    }
                    availabilityOptions(null)
                    availabilityOptions(options)
                }
            }
            Timber.d("refreshProposedDateOptions")
            val messageUuid = lastMessage.uuid
            val changeDateOption = lastMessage.message
            // Proposal state is rebuilt only when the chosen message differs from the one last
            // used; otherwise the proposed options, the confirmed slot and time, and the user's
            // pick stay as they are.
            if (messageUuid != lastMessageId.value) {
                val changeSuggestions = changeDateOption.dateOptions
                // A new last message resets the proposed selection to the first option
                val mutableOptions = changeSuggestions?.toMutableList()
                var resetSelected = false
                mutableOptions?.forEach { dateOption ->
                    dateOption.slots.forEach { dateTimeOption ->
                        dateTimeOption.available = isSlotAvailable(dateTimeOption.start)
                        // In this branch the uuid already differs from lastMessageId, so every
                        // slot is deselected and resetSelected turns true as soon as one slot is
                        // seen.
                        if (!dateTimeOption.available || lastMessage.uuid != lastMessageId.value) {
                            dateTimeOption.selected = false
                            resetSelected = true
                        }
                    }
                }
                proposedDateOptions(mutableOptions?.toList())
                // The chosen message's dateSlot and date are stored even when null, which clears
                // any earlier values.
                confirmedTimeSlot.value = changeDateOption.dateSlot
                proposedDateTime.value = changeDateOption.date
                selectedDateUuidState.value = conversation?.dateUUID
                // The last slot of the first proposed option is selected and kept in selectedSlot,
                // whether or not it is available; [Tue: 10:00, 18:00; Wed: 13:00] selects Tue
                // 18:00.
                if (resetSelected) {
                    Timber.d("selectFirstProposedDateOption")
                    proposedDateOptions.value?.let { options ->
                        options.firstOrNull()?.apply {
                            val dateOption = this
                            dateOption.slots.lastOrNull()?.also {
                                it.selected = true
                                selectedSlot.value = it
                            }
                        }
                        // Republished via null because the same list was edited in place.
                        proposedDateOptions(null)
                        proposedDateOptions(options)
                    }
                }
            }
            // Recorded after the block, so a later call with the same message skips it.
            lastMessageId.value = messageUuid

            // If no generated day has an available slot, the date window counts as expired
            // whatever the message says.
            if (dateDetails == null) {
                val anyOptionAvailable = availabilityOptions()?.any { dateOption ->
                    dateOption.hasAvailableSlot()
                } == true

                if (!anyOptionAvailable) {
                    Timber.d("currentConversationState(): returning DATE_WINDOW_EXPIRED")
                    return DateEventType.DATE_WINDOW_EXPIRED
                }

                // Each proposal type is split by sender and by whether any proposed option still
                // has an available slot. Cancelled or declined proposals also count as an expired
                // window, and unlisted types give LOADING.
                when (changeDateOption.type) {
                    MessageContentType.DATE_TIME_CONFIRMED -> {
                        Timber.d("currentConversationState(): returning TBC")
                        result = DateEventType.TBC
                    }

                    MessageContentType.DATE_PROPOSAL -> {
                        result = if (isMyLastMessage) {
                            if (hasAvailableOptions()) {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_SENT")
                                DateEventType.DATE_PROPOSAL_SENT
                            } else {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_SENT_EXPIRED")
                                DateEventType.DATE_PROPOSAL_SENT_EXPIRED
                            }
                        } else {
                            if (hasAvailableOptions()) {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_RECEIVED")
                                DateEventType.DATE_PROPOSAL_RECEIVED
                            } else {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_RECEIVED_EXPIRED")
                                DateEventType.DATE_PROPOSAL_RECEIVED_EXPIRED
                            }
                        }
                    }

                    MessageContentType.DATE_PROPOSAL_COUNTER -> {
                        result = if (isMyLastMessage) {
                            if (hasAvailableOptions()) {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_COUNTER_SENT")
                                DateEventType.DATE_PROPOSAL_COUNTER_SENT
                            } else {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_SENT_EXPIRED")
                                DateEventType.DATE_PROPOSAL_SENT_EXPIRED
                            }
                        } else {
                            if (hasAvailableOptions()) {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_COUNTER_SENT")
                                DateEventType.DATE_PROPOSAL_COUNTER_RECEIVED
                            } else {
                                Timber.d("currentConversationState(): DATE_PROPOSAL_RECEIVED_EXPIRED")
                                DateEventType.DATE_PROPOSAL_RECEIVED_EXPIRED
                            }
                        }
                    }

                    MessageContentType.DATE_PROPOSAL_CANCELLED -> {
                        Timber.d("currentConversationState(): DATE_PROPOSAL_CANCELLED returning DATE_WINDOW_EXPIRED")
                        result = DateEventType.DATE_WINDOW_EXPIRED
                    }

                    MessageContentType.DATE_PROPOSAL_DECLINED -> {
                        Timber.d("currentConversationState(): DATE_PROPOSAL_DECLINED returning DATE_WINDOW_EXPIRED")
                        result = DateEventType.DATE_WINDOW_EXPIRED
                    }

                    // A date-time proposal stays live only while confirmedTimeSlot starts more
                    // than four hours from now and fits the current filter; under COFFEE, for
                    // example, an evening proposal counts as expired.
                    MessageContentType.DATE_TIME_PROPOSAL -> {
                        result = if (isMyLastMessage) {
                            val proposedTime = confirmedTimeSlot.value
                            if (proposedTime != null && isSlotAvailable(proposedTime.start)) {
                                Timber.d("currentConversationState(): returning DATE_TIME_PROPOSAL_SENT")
                                DateEventType.DATE_TIME_PROPOSAL_SENT
                            } else {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_SENT_EXPIRED")
                                DateEventType.DATE_PROPOSAL_SENT_EXPIRED
                            }
                        } else {
                            val proposedTime = confirmedTimeSlot.value
                            if (proposedTime != null && isSlotAvailable(proposedTime.start)) {
                                Timber.d("currentConversationState(): returning DATE_TIME_PROPOSAL_RECEIVED")
                                DateEventType.DATE_TIME_PROPOSAL_RECEIVED
                            } else {
                                Timber.d("currentConversationState(): returning DATE_PROPOSAL_RECEIVED_EXPIRED")
                                DateEventType.DATE_PROPOSAL_RECEIVED_EXPIRED
                            }
                        }
                    }

                    MessageContentType.SYSTEM_DATE_FAILURE -> {
                        Timber.d("currentConversationState(): returning DATE_FAILED_CONTACT_SUPPORT")
                        result = DateEventType.DATE_FAILED_CONTACT_SUPPORT
                    }

                    MessageContentType.SYSTEM_USER_UNAVAILABLE -> {
                        Timber.d("currentConversationState(): returning DATE_FAILED_USER_UNAVAILABLE")
                        result = DateEventType.DATE_FAILED_USER_UNAVAILABLE
                    }

                    else -> {
                        Timber.d("currentConversationState(): Guard failure for Date Conversation - returning LOADING")
                        result = DateEventType.LOADING
                    }
                }
            } else {
                // A trailing SYSTEM_TEXT is passed over in favour of the message before it, so
                // [..., TIME_CHANGE from the other user, SYSTEM_TEXT] is judged as an incoming
                // TIME_CHANGE. A lone SYSTEM_TEXT is judged as itself.
                if (changeDateOption.type == MessageContentType.SYSTEM_TEXT && messages.size >= 2) {
                    val secondLastMessage = messages[messages.size - 2]

                    result = conversationState(dateDetails, secondLastMessage, userId)

                } else {
                    result = conversationState(dateDetails, lastMessage, userId)
                }
            }
        } else {
            Timber.d("currentConversationState(): Guard failure for Conversation - returning LOADING")
            result = DateEventType.LOADING
        }
        return result
    }

    /**
     * Decides the state of a dated conversation in a fixed priority. A deleted account comes
     * first, then a cancellation, then both users arrived, then a scheduled day that has passed,
     * then the user's own check-in timing, and finally the type of lastMessage. userId is matched
     * against user1UUID and user2UUID to find which status belongs to the user. If it matches
     * neither, the passed-day check treats the user as user2 and the timing checks are skipped.
     */
    private fun conversationState(
        dateDetails: ConnectionDate,
        lastMessage: Message,
        userId: String
    ): DateEventType {

        LogUtils.debug("MessengerViewModel", "currentConversationState(): User1Status: " + dateDetails.user1Status + " User2Status: " + dateDetails.user2Status + " currentTime: " + dateDetails.currentDatetime + " proposedTime: " + dateDetails.proposedDatetime)

        if (dateDetails.user1Status == DateUserStatus.ACCOUNT_DELETED || dateDetails.user2Status == DateUserStatus.ACCOUNT_DELETED) {
            return DateEventType.ACCOUNT_DELETED
        }
        if (dateDetails.user1Status == DateUserStatus.CANCELLED || dateDetails.user2Status == DateUserStatus.CANCELLED) {
            return DateEventType.DATE_CANCELLED
        }
        if (dateDetails.user1Status == DateUserStatus.ARRIVED && dateDetails.user2Status == DateUserStatus.ARRIVED) {
            // Both checked-in
            return DateEventType.CHAT
        }

        // The scheduled time is read as UTC and converted to the device zone, so it compares
        // directly with LocalDateTime.now().
        val currentSystemTime = LocalDateTime.now()
        val currentDatetime = dateDetails.currentDatetime
            .atZone(DateUtils.utcZone)
            .withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

        // Both times are reduced to the start of their day in the date's timezone; a later day now
        // than on the schedule means the date passed without both check-ins.
        val currentDateStart2 = DateUtils.startOfDay(dateDetails.timezone, currentSystemTime)
        val proposedDateStart2 = DateUtils.startOfDay(dateDetails.timezone, currentDatetime)
        if (currentDateStart2 > proposedDateStart2) {
            LogUtils.debug("MessengerViewModel", "currentConversationState(): After Midnight on day of date. Date was not cancelled but both users have not checked in")
            // Both-arrived has already returned, so if this user arrived the missing check-in is
            // the other user's; otherwise it is this user's.
            return if (dateDetails.user1UUID == userId) {
                if (dateDetails.user1Status == DateUserStatus.ARRIVED) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): INCOMPLETE_CHECK_IN_BY_THEM")
                    DateEventType.INCOMPLETE_CHECK_IN_BY_THEM
                } else {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): INCOMPLETE_CHECK_IN_BY_YOU")
                    DateEventType.INCOMPLETE_CHECK_IN_BY_YOU
                }
            } else {
                if (dateDetails.user2Status == DateUserStatus.ARRIVED) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): INCOMPLETE_CHECK_IN_BY_THEM")
                    DateEventType.INCOMPLETE_CHECK_IN_BY_THEM
                } else {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): INCOMPLETE_CHECK_IN_BY_YOU")
                    DateEventType.INCOMPLETE_CHECK_IN_BY_YOU
                }
            }
        }

        // User1's timeline; user2's branch below mirrors it with the statuses swapped. With the
        // date at 19:00, 18:20 gives PRE_CHECK_IN (within the hour), 18:35 gives CHECK_IN (within
        // 30 minutes), and 19:50 with status CONFIRMED gives CHECK_IN_WITH_NO_MESSAGE (45 minutes
        // past).
        if (dateDetails.user1UUID == userId) {
            if (dateDetails.user1Status == DateUserStatus.ARRIVED) {
                // Checked in and waiting for the other user to arrive
                return DateEventType.CHECKED_IN_AWAITING_DATE
            }
            LogUtils.debug("MessengerViewModel", "currentConversationState(): $currentSystemTime >= ${currentDatetime.plusMinutes(45)} +45 mins UUID1")
            // Only CONFIRMED or RUNNING_LATE trigger this; any other status falls through to the
            // one-hour window.
            if ((dateDetails.user1Status == DateUserStatus.CONFIRMED || dateDetails.user1Status == DateUserStatus.RUNNING_LATE) && currentSystemTime >= currentDatetime.plusMinutes(45)) {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): More than 45 mins after scheduled datetime UUID1")
                return DateEventType.CHECK_IN_WITH_NO_MESSAGE
            }
            LogUtils.debug("MessengerViewModel", "currentConversationState(): ${currentSystemTime.plusHours(1)} +1 hr vs $currentDatetime")
            // True from one hour before the date onwards, including after it has begun.
            if (currentSystemTime.plusHours(1) >= currentDatetime) {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr before currentDatetime - new change time proposals are blocked UUID1")
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr lastMessage[${lastMessage.message.type}] UUID1")

                // Within the hour, an incoming time change or reconfirm request takes precedence
                // over check-in; an outgoing one falls through to the check-in rules.
                when (lastMessage.message.type) {
                    MessageContentType.TIME_CHANGE,
                    MessageContentType.TIME_CHANGE_COUNTER -> {
                        if (lastMessage.senderUUID != userId) {
                            LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr TIME_PROPOSAL_RECEIVED UUID1")
                            return DateEventType.TIME_PROPOSAL_RECEIVED
                        }
                    }

                    MessageContentType.RECONFIRM_TIME -> {
                        if (lastMessage.senderUUID != userId) {
                            LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr TIME_PROPOSAL_RECEIVED UUID1")
                            return DateEventType.CONFIRM_TIME_RECEIVED
                        }
                    }

                    else -> {}
                }
                LogUtils.debug("MessengerViewModel", "currentConversationState(): ${currentSystemTime.plusMinutes(30)} +30 minutes vs $currentDatetime")
                // Within 30 minutes check-in is offered, and lateness picks the variant: both
                // users late, only the other user late (DATE_IS_LATE), or only this user late
                // (RUNNING_LATE).
                if (currentSystemTime.plusMinutes(30) >= currentDatetime) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes before currentDatetime - check-in available")
                    if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE && dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes CHECK_IN_BOTH_LATE UUID1")
                        return DateEventType.CHECK_IN_BOTH_LATE
                    }
                    if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes CHECK_IN_DATE_IS_LATE UUID1")
                        return DateEventType.CHECK_IN_DATE_IS_LATE
                    }
                    if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "<= 30 minutes CHECK_IN_RUNNING_LATE UUID1")
                        return DateEventType.CHECK_IN_RUNNING_LATE
                    }
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes CHECK_IN UUID1")
                    return DateEventType.CHECK_IN
                }
                // Between 30 and 60 minutes before the date, the same lateness split gives the
                // PRE_CHECK_IN variants.
                if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE && dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_BOTH_LATE UUID1")
                    return DateEventType.PRE_CHECK_IN_BOTH_LATE
                }
                if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_DATE_IS_LATE UUID1")
                    return DateEventType.PRE_CHECK_IN_DATE_IS_LATE
                }
                if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_RUNNING_LATE UUID1")
                    return DateEventType.PRE_CHECK_IN_RUNNING_LATE
                }
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN UUID1")
                return DateEventType.PRE_CHECK_IN
            }
        } else if (dateDetails.user2UUID == userId) {
            if (dateDetails.user2Status == DateUserStatus.ARRIVED) {
                // Checked in and waiting for the other user to arrive
                return DateEventType.CHECKED_IN_AWAITING_DATE
            }
            LogUtils.debug("MessengerViewModel", "currentConversationState(): $currentSystemTime >= ${currentDatetime.plusMinutes(45)} +45 mins UUID2")
            if ((dateDetails.user2Status == DateUserStatus.CONFIRMED || dateDetails.user2Status == DateUserStatus.RUNNING_LATE) && currentSystemTime >= currentDatetime.plusMinutes(45)) {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): More than 45 mins after scheduled datetime UUID2")
                return DateEventType.CHECK_IN_WITH_NO_MESSAGE
            }
            LogUtils.debug("MessengerViewModel", "currentConversationState(): ${currentSystemTime.plusHours(1)} +1 hr vs $currentDatetime")
            if (currentSystemTime.plusHours(1) >= currentDatetime) {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr before currentDatetime - new change time proposals are blocked UUID2")
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr lastMessage[${lastMessage.message.type}] UUID2")

                when (lastMessage.message.type) {
                    MessageContentType.TIME_CHANGE,
                    MessageContentType.TIME_CHANGE_COUNTER -> {
                        if (lastMessage.senderUUID != userId) {
                            LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr TIME_PROPOSAL_RECEIVED UUID2")
                            return DateEventType.TIME_PROPOSAL_RECEIVED
                        }
                    }

                    MessageContentType.RECONFIRM_TIME -> {
                        if (lastMessage.senderUUID != userId) {
                            LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr TIME_PROPOSAL_RECEIVED UUID1")
                            return DateEventType.CONFIRM_TIME_RECEIVED
                        }
                    }

                    else -> {}
                }
                LogUtils.debug("MessengerViewModel", "currentConversationState(): ${currentSystemTime.plusMinutes(30)} +30 minutes vs $currentDatetime")
                if (currentSystemTime.plusMinutes(30) >= currentDatetime) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes before currentDatetime - check-in available")
                    if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE && dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 30 minutes CHECK_IN_BOTH_LATE UUID2")
                        return DateEventType.CHECK_IN_BOTH_LATE
                    }
                    if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "currentConversationState():<= 30 minutes CHECK_IN_DATE_IS_LATE UUID2")
                        return DateEventType.CHECK_IN_DATE_IS_LATE
                    }
                    if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                        LogUtils.debug("MessengerViewModel", "currentConversationState():<= 30 minutes CHECK_IN_RUNNING_LATE UUID2")
                        return DateEventType.CHECK_IN_RUNNING_LATE
                    }
                    LogUtils.debug("MessengerViewModel", "currentConversationState():<= 30 minutes CHECK_IN UUID2")
                    return DateEventType.CHECK_IN
                }
                if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE && dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_BOTH_LATE UUID2")
                    return DateEventType.PRE_CHECK_IN_BOTH_LATE
                }
                if (dateDetails.user1Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_DATE_IS_LATE UUID2")
                    return DateEventType.PRE_CHECK_IN_DATE_IS_LATE
                }
                if (dateDetails.user2Status == DateUserStatus.RUNNING_LATE) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN_RUNNING_LATE UUID2")
                    return DateEventType.PRE_CHECK_IN_RUNNING_LATE
                }
                LogUtils.debug("MessengerViewModel", "currentConversationState(): <= 1 hr PRE_CHECK_IN UUID2")
                return DateEventType.PRE_CHECK_IN
            }
        }

        // Reached only when the date is more than an hour away or userId matched neither user.
        LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessageType: $lastMessage")
        // System messages and accepted changes leave the time confirmed. A pending time change or
        // a decline sent by this user also shows TIME_CONFIRMED, while the same message from the
        // other user asks for a response. SYSTEM_TEXT lands here only when there was no earlier
        // message to fall back to or that message was also SYSTEM_TEXT.
        return when (lastMessage.message.type) {
            MessageContentType.SYSTEM_DATE,
            MessageContentType.SYSTEM_LOCATION,
            MessageContentType.SYSTEM_TEXT,
            MessageContentType.TIME_CHANGE_ACCEPTED
            -> {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage SYSTEM_*/TIME_CHANGE_ACCEPTED -> TIME_CONFIRMED")
                DateEventType.TIME_CONFIRMED
            }

            MessageContentType.RECONFIRM_TIME -> {
                if (lastMessage.senderUUID == userId) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage RECONFIRM_TIME by me -> TIME_CONFIRMED")
                    DateEventType.CONFIRM_TIME_SENT
                } else {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage RECONFIRM_TIME by them -> CONFIRM_TIME_RECEIVED")
                    DateEventType.CONFIRM_TIME_RECEIVED
                }
            }

            MessageContentType.RECONFIRM_TIME_REPLY -> {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage RECONFIRM_TIME_REPLY by them -> TIME_CONFIRMED")
                DateEventType.TIME_CONFIRMED
            }

            MessageContentType.TIME_CONFIRMED -> {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TIME_CONFIRMED -> TIME_CONFIRMED")
                DateEventType.TIME_CONFIRMED
            }

            MessageContentType.TIME_CHANGE,
            MessageContentType.TIME_CHANGE_COUNTER,
            -> {
                if (lastMessage.senderUUID == userId) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TIME_CHANGE/COUNTER by me -> TIME_CONFIRMED")
                    DateEventType.TIME_CONFIRMED
                } else {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TIME_CHANGE/COUNTER by them -> TIME_PROPOSAL_RECEIVED")
                    DateEventType.TIME_PROPOSAL_RECEIVED
                }
            }

            MessageContentType.TIME_CHANGE_DECLINED -> {
                if (lastMessage.senderUUID == userId) {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TIME_CHANGE_DECLINED by me -> TIME_CONFIRMED")
                    DateEventType.TIME_CONFIRMED
                } else {
                    LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TIME_CHANGE_DECLINED by them -> TIME_CHANGE_DECLINED")
                    DateEventType.TIME_CHANGE_DECLINED
                }
            }

            MessageContentType.TEXT -> {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): lastMessage TEXT -> CHAT")
                DateEventType.CHAT
            }

            else -> {
                LogUtils.debug("MessengerViewModel", "currentConversationState(): Reached else case - returning LOADING")
                DateEventType.LOADING
            }
        }
    }

    companion object

}
