/*
 * Builds the cancel-proposal panel. It shows a header with a close action, a picker over four
 * localized cancel messages that each embed dateName, and a send view. The chosen index and its
 * text live in two remembered states that are handed to MessageCounter's change handler. The send
 * view receives the current text wrapped as DATE_PROPOSAL_CANCELLED content.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors

object DateProposalCancelledView {
    @Composable
    fun render(
        loggedInUserProfile: UserProfile,
        dateName: String,
        model: AnalyticsViewModel?,
        messengerViewModel: MessengerViewModel?,
        onClose: () -> Unit
    ) {
        // The list is rebuilt on every recomposition, so its entries follow the current dateName.
        // It holds four entries, so valid indexes run from 0 to 3.
        val messages = listOf(
            stringResource(R.string.DATE_PROPOSAL_CANCEL_MESSAGE_1, dateName),
            stringResource(R.string.DATE_PROPOSAL_CANCEL_MESSAGE_2, dateName),
            stringResource(R.string.DATE_PROPOSAL_CANCEL_MESSAGE_3, dateName),
            stringResource(R.string.DATE_PROPOSAL_CANCEL_MESSAGE_4, dateName)
        )
        val messageIndex = remember { mutableStateOf(0) }
        // Seeded once from message 0. Because remember has no key, a later change of dateName
        // leaves this text as it was until something writes the state.
        val messageText = remember { mutableStateOf(messages[messageIndex.value]) }
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            showActions(
                title = stringResource(R.string.CANCEL_PROPOSAL),
                dismissable = true,
                onClick = onClose
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.resolveColor(18)
            ) {
                MessageCounter(
                    messages = messages,
                    index = messageIndex.value,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onChange = UpdateIndexAndMessage(messageIndex, messageText)
                )
            }
            // Reads messageText.value, so each change to the picked text recomposes this call with
            // the new content.
            SendMessageView(
                loggedInUserProfile,
                model,
                messengerViewModel,
                MessageContent(MessageContentType.DATE_PROPOSAL_CANCELLED, messageText.value)
            )
        }
    }
}
