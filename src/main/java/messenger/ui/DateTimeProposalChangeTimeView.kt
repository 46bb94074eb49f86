/*
 * Builds a screen for proposing a new time. It reads the confirmed slot and the proposed time from
 * the view model. It keeps the picked time, proposal texts, selected index, selected option and
 * message in remembered state that it hands to SlotTimeContent and TimeSlotPickerContent2, so
 * edits in those children flow back here. An effect fills the "..." placeholder in the four option
 * strings with the formatted time. The state becomes a DATE_TIME_PROPOSAL MessageContent for
 * SendMessageView, which is enabled only for a newly chosen time.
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
import app.utils.DateUtils
import components.HorizontalLine as Separator
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDateTime
import ui.theme.ThemeColors.resolveColor as appColor

@Composable
fun DateTimeProposalChangeTimeView(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Null when the view model or its value is null; with no slot, the placeholder fill in the
    // effect never runs.
    val slot = messengerViewModel?.confirmedTimeSlot?.value

    // The view model's value is read only on the first composition; later changes to it do not
    // reset the picked time.
    val dateTime = remember { mutableStateOf(messengerViewModel?.proposedDateTime?.value) }
    val message = remember { mutableStateOf("") }

    val options = listOf(
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_TIME_MESSAGE_1),
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_TIME_MESSAGE_2),
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_TIME_MESSAGE_3),
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_TIME_MESSAGE_4)
    )
    // Starts with the raw option strings, placeholders included, until the effect replaces them.
    val proposals = remember { mutableStateOf(options) }
    val selectedIndex = remember { mutableStateOf(0) }
    val selectedOption = remember { mutableStateOf(proposals.value[selectedIndex.value]) }

    // While no message is set, fill the proposal texts with the chosen time.
    LaunchedEffect(message.value) {
        // The effect reruns whenever message changes but acts only when it is empty, so clearing
        // the message refills it from the current time and selected index.
        if (message.value.isEmpty()) {
            if (slot != null) {
                val value = dateTime.value
                if (value != null) {
                    val timeZone = slot.timezone
                    proposals.value = buildProposalTexts(timeZone, value, options)
                    selectedOption.value = proposals.value[selectedIndex.value]
                    // The message becomes the selected proposal text with the time in place, which
                    // also stops the effect from acting again.
                    message.value = ellipsizeWithTime(selectedOption.value, value, timeZone)
                }
            }
        }
    }

    BoxWithConstraints {
        val maxWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }

        Column(modifier = Modifier.fillMaxWidth()) {
            showActions(stringResource(R.string.PROPOSE_TIME), true, onClose)

            Surface(modifier = Modifier.fillMaxWidth(), color = appColor(18)) {
                // Each content object is built and then invoked at once, sharing all the state
                // holders above.
                SlotTimeContent(slot, dateTime, context, options, proposals, selectedIndex, selectedOption, message)()
            }

            Separator(color = appColor(25), width = maxWidth, thickness = 0.75.dp)

            Surface(modifier = Modifier.fillMaxWidth(), color = appColor(18)) {
                TimeSlotPickerContent2(slot, dateTime, proposals, selectedIndex, selectedOption, message)()
            }

            val content = MessageContent(
                MessageContentType.DATE_TIME_PROPOSAL,
                message.value,
                dateSlot = slot,
                date = dateTime.value
            )

            // Sending is only possible once a time other than the current one is chosen.
            val proposedDateTime = dateTime.value
            val previousDateTime = messengerViewModel?.proposedDateTime?.value
            // For example, picking 14:00 when the view model already holds 14:00 keeps sending
            // off; with no earlier time, any picked time enables it.
            val canSend = proposedDateTime != null &&
                (previousDateTime == null || !proposedDateTime.isEqual(previousDateTime))

            SendMessageView(
                loggedInUserProfile,
                analyticsViewModel,
                messengerViewModel,
                content,
                enabled = canSend
            )
        }
    }
}

// Replaces the "..." placeholder with the formatted proposal time.
internal fun ellipsizeWithTime(text: String, time: LocalDateTime, timeZone: String): String {
    // Every occurrence of the placeholder is replaced.
    return text.replace("...", DateUtils.formatTime(time, timeZone, true, true))
}

/**
 * Returns one text per option in the same order, so selectedIndex picks the matching entry in both
 * lists; the time is formatted once for all options.
 */
internal fun buildProposalTexts(timeZone: String, time: LocalDateTime, options: List<String>): ArrayList<String> {
    val texts = ArrayList<String>()
    val formattedTime = DateUtils.formatTime(time, timeZone, true, true)
    for (option in options) {
        texts.add(option.replace("...", formattedTime))
    }
    return texts
}
