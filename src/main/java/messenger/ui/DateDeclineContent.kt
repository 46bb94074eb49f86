package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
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
import ui.theme.ThemeColors.resolveColor as neutralColor

/**
 * Composable function for rendering decline message templates and a send button.
 */
@Composable
fun showDeclineContent(
    loggedInUserProfile: UserProfile,
    dateName: String,
    model: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    // Localized strings for decline message templates
    val messageOne = stringResource(R.string.DATE_PROPOSAL_DECLINE_MESSAGE_1, dateName)
    val messageTwo = stringResource(R.string.DATE_PROPOSAL_DECLINE_MESSAGE_2, dateName)
    val messageThree = stringResource(R.string.DATE_PROPOSAL_DECLINE_MESSAGE_3, dateName)
    val messageFour = stringResource(R.string.DATE_PROPOSAL_DECLINE_MESSAGE_4, dateName)
    val messageFive = stringResource(R.string.DATE_PROPOSAL_DECLINE_MESSAGE_5, dateName)
    val declineMessages = listOf(
        messageOne,
        messageTwo,
        messageThree,
        messageFour,
        messageFive
    )
    val declineIndex = remember { mutableStateOf(0) }
    val declineMessage = remember { mutableStateOf(declineMessages[declineIndex.value]) }
    Column(modifier = Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.DECLINE), true, onClose)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = neutralColor(18)
        ) {
            val declineIndexCallback = remember(declineIndex, declineMessage) {
                DeclineIndexMessageUpdater(declineIndex, declineMessage)
            }
            messenger.ui.MessageCounter(
                declineMessages,
                declineIndex.value,
                Modifier.padding(horizontal = 16.dp),
                onChange = declineIndexCallback
            )
        }
        SendMessageView(
            loggedInUserProfile,
            model,
            messengerViewModel,
            MessageContent(
                type = MessageContentType.DATE_PROPOSAL_DECLINED,
                text = declineMessage.value
            )
        )
    }
}
