/*
 * Shows the screen for accepting a proposed new date time: a closable header, a picker over five
 * prepared messages that embed the proposed time, and a send area. The chosen text lives in
 * remembered state that MessageCounter updates. The send view receives a copy of the date details
 * in which the proposed time has become the current time and the proposal is cleared. Both view
 * models may be null; with no date details the picker is hidden and no time text is inserted.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import app.utils.DateUtils
import ui.theme.ThemeColors
import ui.theme.AppTypography

@Composable
fun TimeChangeAcceptedScreen(
    loggedInUserProfile: UserProfile,
    model: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    // Null when the messenger view model is absent or has no details; every later use checks this.
    val dateDetails = messengerViewModel?.dateDetails()
    val proposedDatetime = dateDetails?.proposedDatetime
    // Formatting needs both the details, for their time zone, and a proposed time; otherwise the
    // messages are built without a time.
    val proposedTime = (if (dateDetails != null && proposedDatetime != null) {
        DateUtils.formatTime(proposedDatetime, dateDetails.timezone, true, true)
    } else {
        ""
    })

    // The list is rebuilt on every composition. It feeds the remembered state only when
    // proposedTime changes, since remember ignores later values while its key is unchanged.
    val messageList = listOf(
        stringResource(R.string.ACCEPT_TIME_CHANGE_MESSAGE_1, proposedTime),
        stringResource(R.string.ACCEPT_TIME_CHANGE_MESSAGE_2, proposedTime),
        stringResource(R.string.ACCEPT_TIME_CHANGE_MESSAGE_3, proposedTime),
        stringResource(R.string.ACCEPT_TIME_CHANGE_MESSAGE_4, proposedTime),
        stringResource(R.string.ACCEPT_TIME_CHANGE_MESSAGE_5, proposedTime),
    )

    // remember keeps the text until the proposed time changes, so a picked message survives
    // recomposition; index 2 matches the MessageCounter index.
    var message = remember(proposedTime) {
        mutableStateOf(messageList[2])
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        showActions(
            title = stringResource(R.string.ACCEPT_TIME_CHANGE),
            dismissable = true,
            onClick = onClose
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.resolveColor(18)
        ) {
            // Without date details there is no picker, so the text stays at the third prepared
            // message.
            if (dateDetails != null) {
                // Keyed like the message, so the counter starts again with the text it shows.
                key(proposedTime) {
                    // The callback ignores the index and stores the chosen text. This recomposes
                    // the send view below with that text.
                    MessageCounter(
                        messages = messageList, index = 2,
                        style = AppTypography.listSubtitle,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) { _, msg ->
                        message.value = msg
                    }
                }
            }
        }

        // An accepted proposal is sent as the current time of a copy of the date
        val acceptedTime = dateDetails?.proposedDatetime
        // MessageContent is rebuilt from message.value on each composition, so the text sent
        // follows the latest selection.
        SendMessageView(
            loggedInUserProfile = loggedInUserProfile,
            analyticsViewModel = model,
            messengerViewModel = messengerViewModel,
            content = MessageContent(
                type = MessageContentType.TIME_CHANGE_ACCEPTED,
                text = message.value
            ),
            connectionDate = if (dateDetails != null && acceptedTime != null) {
                // The edits are applied to the result of copy() rather than to dateDetails, so the
                // view model's details keep their proposal.
                dateDetails.copy().apply {
                    currentDatetime = acceptedTime
                    // The this. qualifier is required because the local val proposedDatetime would
                    // otherwise shadow the property inside apply.
                    this.proposedDatetime = null
                }
            } else {
                // Without a proposed time the details, possibly null, are passed on unchanged.
                dateDetails
            }
        )

    }

}
