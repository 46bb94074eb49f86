/*
 * Composes a sheet for changing a proposed meeting time: a header action, two surfaces with the
 * slot/time and option pickers, a separator and a send view. The chosen time, option index, option
 * text and message text are remembered here and shared with SlotTimeContent and
 * TimeSlotPickerContent2, so edits made there flow into the MessageContent built below. A launched
 * effect seeds the message from the selected option once a slot and a time exist. Sending is
 * enabled only when a time is chosen and it differs from the view model's proposed time, or none
 * was proposed.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import java.time.LocalDateTime
import components.HorizontalLine as SeparatorLine
import messenger.layout.availableWidth
import ui.theme.ThemeColors.resolveColor as paletteColor
import app.utils.DateUtils.formatTime

@Composable
fun DateTimeProposalUpdateTimeView(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Null when there is no view model or no confirmed slot, which keeps the seeding effect from
    // doing anything.
    val availabilitySlot: AvailabilitySlot? = messengerViewModel?.confirmedTimeSlot?.value
    // Remembered, so later changes to proposedDateTime do not reset the user's pick.
    val selectedTimeState = remember { mutableStateOf(messengerViewModel?.proposedDateTime?.value) }
    val messageText = remember { mutableStateOf("") }

    val messagesText1 = stringResource(R.string.DATE_TIME_PROPOSAL_UPDATE_TIME_MESSAGE_1)
    val messagesText2 = stringResource(R.string.DATE_TIME_PROPOSAL_UPDATE_TIME_MESSAGE_2)
    val messagesText3 = stringResource(R.string.DATE_TIME_PROPOSAL_UPDATE_TIME_MESSAGE_3)

    val options = listOf(
        messagesText1, messagesText2, messagesText3
    )
    // Holds the raw strings until the effect swaps in time-filled versions.
    val dateTimeProposalVariableTexts = remember { mutableStateOf(options) }
    val selectedIndex = remember { mutableStateOf(0) }
    val selectedOption = remember { mutableStateOf(dateTimeProposalVariableTexts.value[selectedIndex.value]) }

    // Fills in the initial message once a slot and a time are known
    LaunchedEffect(messageText.value) {
        // Keyed on the text, so clearing the message makes the effect run again and reseed it,
        // while non-empty user text is never overwritten.
        if (messageText.value.isEmpty() && availabilitySlot != null) {
            // Without a chosen time the effect stops, leaving the options and the text unchanged.
            val selectedTime = selectedTimeState.value ?: return@LaunchedEffect
            dateTimeProposalVariableTexts.value = buildTruncatedOptions(
                availabilitySlot.timezone,
                selectedTimeState.value,
                options
            )
            // Re-reads the option at the current index from the filled list.
            selectedOption.value = dateTimeProposalVariableTexts.value[selectedIndex.value]
            // Once this non-empty text is set, the empty check above blocks further seeding.
            messageText.value = ellipsizeWithTime(
                selectedOption.value,
                selectedTime,
                availabilitySlot.timezone
            )
        }
    }

    BoxWithConstraints {
        val sheetWidth = availableWidth(LocalDensity.current)
        Column(modifier = Modifier.fillMaxWidth()) {
            showActions(stringResource(R.string.ALTER_TIME), true, onClose)

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = paletteColor(18)
            ) {
                // Built and invoked at once; it shares the same state holders, so its changes
                // recompose this view.
                SlotTimeContent(
                    availabilitySlot, selectedTimeState, context, options, dateTimeProposalVariableTexts, selectedIndex, selectedOption, messageText
                )()
            }

            SeparatorLine(color = paletteColor(25), width = sheetWidth, thickness = 0.75.dp)

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = paletteColor(18)
            ) {
                TimeSlotPickerContent2(
                    availabilitySlot, selectedTimeState, dateTimeProposalVariableTexts, selectedIndex, selectedOption, messageText
                )()
            }

            // Rebuilt on every recomposition, so the send view always gets the current text and
            // time.
            val content = MessageContent(
                type = MessageContentType.DATE_TIME_PROPOSAL,
                text = messageText.value,
                notificationTitle = null,
                dateSlot = availabilitySlot,
                date = selectedTimeState.value
            )

            // Selected null gives false; proposed null gives true; both set gives true only when
            // they differ, so selecting 15:00 against a proposed 14:00 enables sending, while
            // 14:00 does not.
            val scheduled: Boolean = selectedTimeState.value?.let { time -> messengerViewModel?.proposedDateTime?.value?.let { !time.isEqual(it) } ?: true } ?: false
            SendMessageView(
                loggedInUserProfile = loggedInUserProfile,
                analyticsViewModel = analyticsViewModel,
                messengerViewModel = messengerViewModel,
                content = content,
                enabled = scheduled,
            )
        }
    }
}

/**
 * Returns an empty list when the time or the zone is null; otherwise one entry per default, in
 * order, with every "..." replaced by the time, which formatTime formats once; for example "At
 * ...?" becomes "At X?" when the formatted time is X.
 */
internal fun buildTruncatedOptions(
    timeZone: String?,
    selectedTime: LocalDateTime?,
    defaults: List<String>
) : ArrayList<String>
{
    val options = arrayListOf<String>()
    if (selectedTime != null && timeZone != null)
    {
        val selectedTimeString: String =
            formatTime(selectedTime, timeZone, true, true)
        defaults.forEach { item ->
            options.add(item.replace("...", selectedTimeString))
        }
    }
    return options
}
