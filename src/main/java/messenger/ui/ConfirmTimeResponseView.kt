/*
 * Lets the user pick one of seven preset replies to a time reconfirmation, each built with
 * dateName, and send it. The date details from messengerViewModel set isSameDay, and isSameDay
 * picks the default reply, index 4 or 0. The MessageCounter picker writes the user's choice into
 * selectedMessage through MessageStateUpdater. SendMessageView then receives a
 * RECONFIRM_TIME_REPLY content built from whatever selectedMessage holds at that recomposition.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.utils.DateUtils

@Composable
fun ConfirmTimeResponseView(
    loggedInUserProfile: UserProfile,
    dateName: String,
    viewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit,
) {
    // When messengerViewModel is null, date is null too. The picker is then hidden and isSameDay
    // is false, but the send view is still shown.
    val date: ConnectionDate? = messengerViewModel?.dateDetails()
    val isSameDay = if (date != null) {
        // The proposed and the confirmed time fall on the same day in the date's zone.
        date.proposedDatetime?.let { DateUtils.startOfDay(date.timezone, it) } == DateUtils.startOfDay(date.timezone, date.currentDatetime)
    } else {
        false
    }
    val confirmMessages = listOf(
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_1, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_2, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_3, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_4, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_5, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_6, dateName),
        stringResource(R.string.CONFIRM_TIME_RESPONSE_MESSAGE_7, dateName),
    )
    // The remembered state takes its first value only on first composition. It is reset only by
    // the effect below, which is keyed solely on isSameDay, so a later dateName change does not
    // refresh it.
    val selectedMessage = remember { mutableStateOf(confirmMessages[0]) }

    // Preselect the fifth reply when both times fall on the same day, otherwise the first one.
    LaunchedEffect(isSameDay) {
        // The effect runs on first composition and again whenever isSameDay changes, overwriting
        // any reply the user had picked. For example, on a same-day date it stores the
        // CONFIRM_TIME_RESPONSE_MESSAGE_5 text.
        selectedMessage.value = if (isSameDay) confirmMessages[4] else confirmMessages[0]
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.CONFIRM_TIME), true, onClose)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.resolveColor(18),
        ) {
            if (date != null) {
                // The start index passed here must match the effect's choice, so that the
                // highlighted option and the text that gets sent agree. The updater is remembered
                // against selectedMessage, so recompositions reuse one instance.
                MessageCounter(
                    confirmMessages,
                    if (isSameDay) 4 else 0,
                    Modifier.padding(horizontal = 16.dp),
                    AppTypography.hintText,
                    remember(selectedMessage) { MessageStateUpdater(selectedMessage) },
                )
            }
        }
        SendMessageView(
            loggedInUserProfile,
            viewModel,
            messengerViewModel,
            MessageContent(MessageContentType.RECONFIRM_TIME_REPLY, selectedMessage.value),
        )
    }
}
