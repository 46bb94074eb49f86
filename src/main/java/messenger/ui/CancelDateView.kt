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
import io.pellario.tbc.R
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors

/**
 * Screen for cancelling a confirmed date: a reason is picked and the cancel message is formatted
 * from dateName and that reason. Sending marks the logged-in user CANCELLED on a copy of the date
 * and sends the message with that update.
 */
@Composable
fun CancelDateView(
    loggedInUserProfile: UserProfile,
    dateName: String,
    model: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val reasons = listOf(
        stringResource(R.string.CANCEL_DATE_REASON_1),
        stringResource(R.string.CANCEL_DATE_REASON_2),
        stringResource(R.string.CANCEL_DATE_REASON_3),
        stringResource(R.string.CANCEL_DATE_REASON_4)
    )
    val reason = remember { mutableStateOf(reasons[0]) }
    val cancelMessage = remember { mutableStateOf(context.getString(R.string.CANCEL_DATE_MESSAGE, dateName, reason.value)) }
    // A copy, so the shown date keeps its status until the update comes back.
    val cancelledDate = messengerViewModel?.dateDetails()?.copy()?.also {
        when (loggedInUserProfile.uuid) {
            it.user1UUID -> it.user1Status = DateUserStatus.CANCELLED
            it.user2UUID -> it.user2Status = DateUserStatus.CANCELLED
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.CANCEL), true, onClose)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.resolveColor(18)
        ) {
            MessageCounter(
                reasons,
                0,
                Modifier.padding(horizontal = 16.dp),
                onChange = remember(reason, cancelMessage) { CancelDateMessageHandler(context, dateName, reason, cancelMessage) }
            )
        }
        SendMessageView(
            loggedInUserProfile,
            model,
            messengerViewModel,
            MessageContent(MessageContentType.DATE_CANCELLED, cancelMessage.value),
            connectionDate = cancelledDate
        )
    }
}
