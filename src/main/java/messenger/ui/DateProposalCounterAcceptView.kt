/*
 * Shows a screen for accepting a counter date proposal: the user picks a time and one of five
 * suggested messages, then sends the result. The suggestions come from string resources filled
 * with dateName and day. The chosen time, suggestion list, selected index, proposal text and
 * message text are held in remembered state and passed to SlotTimeContent and
 * TimeSlotPickerContent2, which can change them. A LaunchedEffect fills the slot's formatted time
 * into the suggestions whenever the message text is empty. SendMessageView receives a
 * DATE_TIME_PROPOSAL MessageContent rebuilt from the current text and time on every recomposition.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import messenger.layout.availableWidth
import ui.theme.ThemeColors
import app.utils.DateUtils
import components.HorizontalLine as Divider
import java.time.LocalDateTime
import java.util.ArrayList

@Composable
fun DateProposalCounterAcceptView(
    loggedInUserProfile: UserProfile,
    dateName: String,
    day: String,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // Read again on each recomposition; it is null when there is no view model or no selected
    // slot, and then the effect below does nothing.
    val selectedSlot = messengerViewModel?.selectedSlot?.value

    // remember keeps only the first slot's mid, so a later change of selectedSlot does not reset
    // dateTime by itself.
    val dateTime = remember { mutableStateOf(selectedSlot?.mid) }
    val messageText = remember { mutableStateOf("") }

    val defaultMessages = listOf(
        stringResource(R.string.DATE_PROPOSAL_COUNTER_ACCEPT_MESSAGE_1, dateName, day),
        stringResource(R.string.DATE_PROPOSAL_COUNTER_ACCEPT_MESSAGE_2, dateName, day),
        stringResource(R.string.DATE_PROPOSAL_COUNTER_ACCEPT_MESSAGE_3, dateName, day),
        stringResource(R.string.DATE_PROPOSAL_COUNTER_ACCEPT_MESSAGE_4, dateName, day),
        stringResource(R.string.DATE_PROPOSAL_COUNTER_ACCEPT_MESSAGE_5, dateName, day),
    )
    val messages = remember { mutableStateOf(defaultMessages) }
    val selectedIndex = remember { mutableStateOf(0) }
    // Starts from the raw default message at index 0, before any time is substituted.
    val proposalText = remember { mutableStateOf(messages.value[selectedIndex.value]) }

    // While no message text is set, fill the slot's formatted time into the suggestions
    LaunchedEffect(messageText.value) {
        // The effect reruns on every messageText change but acts only when the text is empty, so
        // clearing the text restores a suggestion. The non-empty text set below triggers one more
        // run, which stops here.
        if (messageText.value.isEmpty()) {
            dateTime.value?.let { dateTime ->
                selectedSlot?.let { selectedSlot ->
                    val newMessages = buildProposalMessages(selectedSlot.timezone, dateTime, defaultMessages);
                    messages.value = newMessages
                    // Reads the list assigned just above, so the index picks from the time-filled
                    // messages.
                    proposalText.value = messages.value[selectedIndex.value]
                    messageText.value = proposalText.value.replace("...", DateUtils.formatTime(dateTime, selectedSlot.timezone, true, true))
                }
            }
        }
    }

    BoxWithConstraints() {
        // Measured once per layout pass and used only as the divider's width.
        val maxWidth_ = availableWidth(LocalDensity.current)
        Column(Modifier.fillMaxWidth()) {
            showActions(stringResource(R.string.PROPOSE_TIME), true, onClose)

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.resolveColor(18, false)
            ) {
                // SlotTimeContent returns a composable, which the trailing () invokes at once
                // inside the Surface.
                SlotTimeContent(
                    selectedSlot,
                    dateTime,
                    context,
                    defaultMessages,
                    messages,
                    selectedIndex,
                    proposalText,
                    messageText
                )()
            }
            Divider(color = ThemeColors.resolveColor(25, false), width = maxWidth_, thickness = 0.75.dp)

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.resolveColor(18, false)
            ) {
                TimeSlotPickerContent2(selectedSlot, dateTime, messages, selectedIndex, proposalText, messageText)()
            }

            // date may be null when no slot was selected, since dateTime then starts and stays
            // null.
            SendMessageView(
                loggedInUserProfile,
                analyticsViewModel,
                messengerViewModel,
                MessageContent(
                    MessageContentType.DATE_TIME_PROPOSAL,
                    messageText.value,
                    dateSlot = selectedSlot,
                    date = dateTime.value,
                )
            )
        }
    }
}

/**
 * Formats the time once with the given timezone and replaces every "..." in each template, keeping
 * the input order. An empty list gives an empty result. For example, if the formatted time were
 * "19:00", the template "See you at ..." would become "See you at 19:00".
 */
fun buildProposalMessages(s: String, time: LocalDateTime, list: List<String>): ArrayList<String> {
    val messages = ArrayList<String>()
    val formattedTime = DateUtils.formatTime(time, s, true, true)
    list.forEach {
        val message = it.replace("...", formattedTime)
        messages.add(message)
    }
    return messages
}
