/*
 * Builds the message compose bar: it reads send, sync and load statuses from the messenger view
 * model, works out whether sending is allowed, and holds the draft text and focus state. All of
 * this goes to MessageInputBar together with a local sendMessage function. The draft starts from
 * content and is replaced when new non-empty content text arrives. Once a send is marked in
 * progress, the draft is cleared as soon as sending is enabled again. Each sent message type is
 * reported to analytics through trackSentMessageType, which maps enum positions to event names.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.ConversationType
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import app.coroutines.LoadState
import app.coroutines.SendStatus
import app.coroutines.SyncStatus
import kotlinx.coroutines.android.awaitFrame
import timber.log.Timber
import ui.theme.ThemeColors.resolveColor as themeColor

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SendMessageView(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    content: MessageContent? = null,
    connectionDate: ConnectionDate? = null,
    enabled: Boolean = true,
    onTimeClick: (() -> Unit)? = null,
    onHeightChanged: ((Dp) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    // With no view model, every status falls back to its idle or loaded value, so sending ends up
    // enabled.
    val isSending = messengerViewModel?.screenState() ?: SendStatus.READY
    val isSyncing = messengerViewModel?.dateSubmissionStatus() ?: SyncStatus.NOT_STARTED
    val isLoadingThreadMessages = messengerViewModel?.messagesStatus() ?: LoadState.LOADED
    val isLoadingDates = messengerViewModel?.dateDetailsLoadStatus() ?: LoadState.LOADED

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // These states are shared with MessageInputBar by reference, so writes made there are what the
    // effects below react to.
    val isMessageBarFocused = remember { mutableStateOf(false) }
    val draftText = remember { mutableStateOf(content?.text ?: "") }
    var isSendDisabled = remember { mutableStateOf(false) }
    // Within this function only the reset effect writes it, and only to set it back to false.
    var isCurrentlySending = remember { mutableStateOf(false) }

    LaunchedEffect(content) {
        // Only a non-empty text that differs from the draft replaces it, so content changing to
        // null or empty text keeps what the user typed.
        if (!content?.text.isNullOrEmpty() && draftText.value != content?.text) {
            draftText.value = content?.text ?: ""
        }
    }

    LaunchedEffect(isLoadingThreadMessages) {
        // Forcing the focus clear and waiting one frame before requesting focus keeps the clear
        // and the new request from landing in the same frame.
        if (isLoadingThreadMessages == LoadState.LOADED && isMessageBarFocused.value) {
            // Give the message bar its focus back once the thread has loaded
            focusManager.clearFocus(true)
            awaitFrame()
            focusRequester.requestFocus()
        }
    }

    // Support conversations, and conversations without a date, ignore sync and date
    // loading. All others also need sync not started and dates loaded before sending is allowed.
    LaunchedEffect(isSending, isSyncing, isLoadingThreadMessages, isLoadingDates) {
        // Example: with a dateUUID, a READY send status while dates are still loading disables
        // sending, but in a support conversation the same statuses enable it. The effect re-runs
        // only when one of the four statuses changes, not when the selected conversation changes.
        isSendDisabled.value = if (messengerViewModel?.selectedConversation()?.type == ConversationType.SUPPORT ||
            messengerViewModel?.selectedConversation()?.dateUUID == null
        ) {
            !(isSending == SendStatus.READY && isLoadingThreadMessages == LoadState.LOADED)
        } else {
            !(isSending == SendStatus.READY &&
                    isSyncing == SyncStatus.NOT_STARTED &&
                    isLoadingThreadMessages == LoadState.LOADED &&
                    isLoadingDates == LoadState.LOADED)
        }
    }

    // reset draft text if necessary
    LaunchedEffect(isCurrentlySending.value, isFlagSet(isSendDisabled)) {
        // The draft is cleared only after a send was marked in progress and sending has become
        // enabled again, meaning the statuses are back to ready and loaded. The flag is then reset
        // so the clearing happens once per send.
        if (isCurrentlySending.value && !isFlagSet(isSendDisabled)) {
            draftText.value = ""
            isCurrentlySending.value = false
        }
    }


    // Passed to MessageInputBar as a function reference, it takes one of three paths: a cancel
    // callback goes first, then a date update when both a date and content are given, and
    // otherwise a plain message. Its connectionDate parameter shadows the outer one.
    fun sendMessage(
        messageContentType: MessageContentType,
        messageContent: MessageContent?,
        connectionDate: ConnectionDate?,
        cancelConnectionDate: (() -> Unit)?,
        text: String?,
        onCompleted: () -> Unit,
    ) {
        if (cancelConnectionDate != null) {
            cancelConnectionDate.invoke()
        } else if (connectionDate != null && messageContent != null) {
            Timber.d("updateDateDetails: $connectionDate")
            // Analytics tracking runs in the view model's completion callback, so it happens only
            // when that callback is invoked.
            messengerViewModel?.updateDateDetails(
                loggedInUserProfile.uuid,
                connectionDate,
                messageContent
            ) {
                trackSentMessageType(messageContentType, analyticsViewModel)
            }
        } else {
            messengerViewModel?.let {
                // Without explicit content, the raw text is wrapped as TEXT content, but tracking
                // still uses the messageContentType argument.
                val content = messageContent ?: MessageContent(MessageContentType.TEXT, text)
                it.sendMessage(loggedInUserProfile.uuid, content) {
                    trackSentMessageType(messageContentType, analyticsViewModel)
                }
            }
            // onCompleted runs only on the plain-message path, right after the send is issued
            // rather than when it finishes, and it runs even when there is no view model.
            onCompleted.invoke()
        }
    }

    BoxWithConstraints {
        val density = LocalDensity.current
        // The width becomes a plain dp number for the input bar, and onePixel is the dp size of
        // one physical pixel, e.g. about 0.33 dp at density 3.
        val maxWidthDp = with(density) { constraints.maxWidth.toDp().value }
        val onePixel = with(density) { 1.toDp() }
        Surface(color = themeColor(18)) {
            MessageInputBar(
                maxWidth = maxWidthDp,
                content = content,
                focusRequester = focusRequester,
                isMessageBarFocused = isMessageBarFocused,
                onTimeClick = onTimeClick,
                onHeightChanged = onHeightChanged,
                onePixel = onePixel,
                draftText = draftText,
                enabled = enabled,
                isSendDisabled = isSendDisabled,
                loggedInUserProfile = loggedInUserProfile,
                analyticsViewModel = analyticsViewModel,
                messengerViewModel = messengerViewModel,
                connectionDate = connectionDate,
                onCancel = onCancel,
                keyboardController = keyboardController,
                focusManager = focusManager,
                isCurrentlySending = isCurrentlySending,
                sendMessage = ::sendMessage,
            )
        }
    }
}

/**
 * Returns the state's current value. It is used both as the reset effect's key and in its
 * condition, so a change of the flag re-launches that effect.
 */
private fun isFlagSet(m: MutableState<Boolean>) = m.value

/**
 * Logs the type, then sends one named event for each known position. Positions 6 to 10, anything
 * above 22, and a null view model send nothing.
 */
internal fun trackSentMessageType(type: MessageContentType, analyticsViewModel: AnalyticsViewModel?) {
    Timber.d("sentMessageType is $type")
    // Events are chosen by the position of the type within MessageContentType
    when (type.ordinal) {
        0 -> analyticsViewModel?.trackEvent("Date Proposal", null)
        1 -> analyticsViewModel?.trackEvent("Date Proposal Counter", null)
        2 -> analyticsViewModel?.trackEvent("Date Proposal Cancelled", null)
        3 -> analyticsViewModel?.trackEvent("Date Proposal Declined", null)
        4 -> analyticsViewModel?.trackEvent("Date Time Proposal", null)
        5 -> analyticsViewModel?.trackEvent("Date Time Confirmed", null)
        11 -> analyticsViewModel?.trackEvent("Date Cancelled", null)
        12 -> analyticsViewModel?.trackEvent("Time Change Proposal", null)
        13 -> analyticsViewModel?.trackEvent("Time Change Counter", null)
        14 -> analyticsViewModel?.trackEvent("Time Change Accepted", null)
        15 -> analyticsViewModel?.trackEvent("Time Change Declined", null)
        16 -> analyticsViewModel?.trackEvent("Time Confirmed", null)
        17 -> analyticsViewModel?.trackEvent("Reconfirm Time", null)
        18 -> analyticsViewModel?.trackEvent("Reconfirm Reply", null)
        19 -> analyticsViewModel?.trackEvent("Running Late", null)
        20 -> analyticsViewModel?.trackEvent("Checked In", null)
        21 -> analyticsViewModel?.trackEvent("Checked In Reply", null)
        // The last mapped position, 22, is reported as an ordinary chat message.
        22 -> analyticsViewModel?.trackEvent("Chat Message", null)
        else -> { /* No-op */ }
    }
}
