/*
 * Lets the user pick a new time for the conversation's date and send it as a TIME_CHANGE message.
 * The date comes from the messenger view model's dateDetails, and the picked time and the proposal
 * text live in remembered states that DateTimeChangeHandler receives, so the picker updates them.
 * A LaunchedEffect keyed on the text refills it from buildTimeChangeMessage whenever it becomes
 * empty. SendMessageView gets that text, a copy of the date carrying the picked time as
 * proposedDatetime, and a flag that is true only when the picked time differs from the current
 * one.
 */
package messenger.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.utils.DateUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.Message
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDateTime
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun ChangeTimeView(
    loggedInUserProfile: UserProfile,
    dateName: String,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Null when messengerViewModel is null; then no picker is shown, SendMessageView gets a null
    // date, and timeChanged is false.
    val conversationState = messengerViewModel?.dateDetails()
    // Starts at the current time, so timeChanged stays false until the picker moves it.
    val changedTime = remember { mutableStateOf(conversationState?.currentDatetime) }
    val messageText = remember { mutableStateOf("") }
    // Prefill the proposal text whenever it is empty
    LaunchedEffect(messageText.value) {
        if (messageText.value.isEmpty()) {
            messageText.value = buildTimeChangeMessage(
                context,
                loggedInUserProfile,
                dateName,
                messengerViewModel?.messages(),
                conversationState?.currentDatetime,
                changedTime.value,
                conversationState?.timezone
            )
        }
    }
    Column(Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.ALTER_TIME), true, onClose)
        Surface(color = themeColor(18), modifier = Modifier.fillMaxWidth()) {
            if (conversationState != null) {
                // The picker gets a 12-hour clock exactly when the device is not set to 24-hour
                // format.
                showDateTimePicker(
                    conversationState.currentDatetime,
                    conversationState.timezone,
                    !DateFormat.is24HourFormat(context),
                    conversationState.dateSlotStart,
                    conversationState.dateSlotEnd,
                    DateTimeChangeHandler(
                        context,
                        changedTime,
                        messageText,
                        conversationState,
                        loggedInUserProfile,
                        messengerViewModel,
                        dateName
                    )
                )
            }
        }
        // Rebuilt on every recomposition, so it always carries the latest text.
        val message = MessageContent(MessageContentType.TIME_CHANGE, messageText.value)
        val newTime = changedTime.value
        val updatedDate = if (conversationState != null && newTime != null) {
            // Only the copy gets the new proposedDatetime; conversationState is left as the
            // picker's source of the current time.
            conversationState.copy().apply { proposedDatetime = newTime }
        } else {
            conversationState
        }
        // isEqual compares the two times: current 19:00 and picked 19:00 give false, picked 20:00
        // gives true.
        val timeChanged = conversationState != null &&
            changedTime.value.let { it != null && !it.isEqual(conversationState.currentDatetime) }
        SendMessageView(
            loggedInUserProfile,
            analyticsViewModel,
            messengerViewModel,
            message,
            updatedDate,
            timeChanged
        )
    }
}

/**
 * Builds the text proposing [newTime] instead of [currentTime]; empty while any input is missing.
 */
fun buildTimeChangeMessage(
    context: Context,
    loggedInUserProfile: UserProfile,
    dateName: String,
    messages: List<Message>?,
    currentTime: LocalDateTime?,
    newTime: LocalDateTime?,
    timezone: String?
): String {
    // The effect then writes "" back into the text, leaving the field empty.
    if (messages == null || currentTime == null || newTime == null || timezone == null) {
        return ""
    }
    // Only the very last message counts. An own TIME_CHANGE or TIME_CHANGE_COUNTER earlier in the
    // history does not.
    // The list is newest first, so that message is its first.
    val ownProposalIsLast = messages.firstOrNull().let {
        // Both halves test the same first element; either type sent by this user makes the flag
        // true.
        it != null && it.senderUUID == loggedInUserProfile.uuid &&
            it.message.type == MessageContentType.TIME_CHANGE
    } || messages.firstOrNull().let {
        it != null && it.senderUUID == loggedInUserProfile.uuid &&
            it.message.type == MessageContentType.TIME_CHANGE_COUNTER
    }
    // The user's own proposal is already the latest message: only the new time is shown
    if (ownProposalIsLast) {
        // Example: "*tomorrow 7:00 pm", with no greeting and no old time.
        return "*" + formatDateTime(newTime, timezone, true, true)
    }
    // Reached only when the latest message is not the user's own proposal but one appears
    // somewhere further back.
    if (hasTimeChangeRequest(loggedInUserProfile, messages)) {
        return context.getString(
            R.string.CHANGE_TIME_MESSAGE,
            formatDateTime(newTime, timezone, true, true)
        )
    }
    // Scans the whole history, not just the newest message, for an acceptance sent by this user.
    val hasAgreedTime = messages.firstOrNull {
        it.senderUUID == loggedInUserProfile.uuid &&
            it.message.type == MessageContentType.TIME_CHANGE_ACCEPTED
    } != null
    // Both greeting variants take the date name, then the new time, then the current time, in that
    // order.
    return if (!hasAgreedTime) {
        context.getString(
            R.string.CHANGE_TIME_WITH_GREETING_MESSAGE,
            dateName,
            formatDateTime(newTime, timezone, true, true),
            formatDateTime(currentTime, timezone, true, true)
        )
    } else {
        context.getString(
            R.string.CHANGE_TIME_WITH_GREETING_MESSAGE_2,
            dateName,
            formatDateTime(newTime, timezone, true, true),
            formatDateTime(currentTime, timezone, true, true)
        )
    }
}

/** The date and the time of [time] in [timezone], e.g. "tomorrow 7:00 pm". */
private fun formatDateTime(time: LocalDateTime, timezone: String, relative: Boolean, lowercase: Boolean): String =
    DateUtils.formatDateWithOptions(time, relative, lowercase, timezone = timezone) + " " + DateUtils.formatTime(time, timezone)

/** True when the user has already proposed a time change in this conversation. */
private fun hasTimeChangeRequest(loggedInUserProfile: UserProfile, messages: List<Message>): Boolean =
    messages.any {
        // Counts the same two types as the latest-message check, but anywhere in the list.
        it.senderUUID == loggedInUserProfile.uuid &&
            (it.message.type == MessageContentType.TIME_CHANGE || it.message.type == MessageContentType.TIME_CHANGE_COUNTER)
    }
