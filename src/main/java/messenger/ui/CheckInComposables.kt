/*
 * Builds a check-in panel with a header that has a close action, a picker of four localized
 * reminder messages and a send view. The picker is shown only when the view model returns date
 * details. The chosen message is formatted with the date's name into a CHECKED_IN message. A copy
 * of the date is marked ARRIVED for whichever side the logged-in user matches. Picking a new
 * message recomposes the panel, which rebuilds the content and the updated date before they reach
 * SendMessageView.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.ThemeColors
import io.pellario.tbc.R
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel

/**
 * SendMessageView is called in the composable body, so it runs on every recomposition, including after
 * a new reminder is picked.
 */
@Composable
fun showCheckIn(
    loggedInUserProfile: UserProfile,
    dateName: String,
    model: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit) {

    val context = LocalContext.current
    val date = messengerViewModel?.dateDetails()
    val options = listOf(stringResource(R.string.CHECK_IN_MESSAGE_1),
        stringResource(R.string.CHECK_IN_MESSAGE_2),
        stringResource(R.string.CHECK_IN_MESSAGE_3),
        stringResource(R.string.CHECK_IN_MESSAGE_4))
    // Starts on the first message and survives recomposition. The picker changes it through the
    // MessageStateUpdater it is given.
    val remindAhead = remember { mutableStateOf(options[0]) }
    Column(modifier = Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.CHECK_IN), true, onClose)
        val c = ThemeColors.resolveColor(18)
        Surface(modifier = Modifier.fillMaxWidth(), color = c) {
            if (date != null) {
                val onSelected = remember(remindAhead) { MessageStateUpdater(remindAhead) }
                MessageCounter(options, 0, Modifier.padding(horizontal = 16.dp), onChange = onSelected)
            }
        }
        // Reads remindAhead.value during composition, so each new pick rebuilds this text.
        val content = MessageContent(MessageContentType.CHECKED_IN, context.getString(R.string.CHECK_IN_HI_MESSAGE, dateName, remindAhead.value))
        val updatedDate = if (date != null) {
            // Edits a copy, so the status change is not written into the object returned by
            // dateDetails.
            val copy = date.copy()
            if (loggedInUserProfile.uuid == date.user1UUID) {
                copy.user1Status = DateUserStatus.ARRIVED
                copy
            } else if (loggedInUserProfile.uuid == date.user2UUID) {
                copy.user2Status = DateUserStatus.ARRIVED
                copy
            } else date
        } else null
        SendMessageView(loggedInUserProfile , model, messengerViewModel, content, updatedDate)
    }
}
