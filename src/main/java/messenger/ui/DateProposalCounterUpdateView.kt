/*
 * Composes the counter-proposal screen around one piece of state, sendCount, the index of the
 * chosen canned message. That index sets the seeded message text and drives a LaunchedEffect that
 * pushes a date type filter to the view model. It also picks the joining word and closing
 * punctuation passed to buildProposalText. The resulting MessageContent goes to SendMessageView,
 * which is enabled only once the view model reports at least one selected option. With a null
 * messengerViewModel, no filter is sent, availability and selected options are null and sending
 * stays disabled.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.HorizontalLine as AppDivider
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors.resolveColor as themeColor
import app.coroutines.DateActivity as DateType

/**
 * Counter-proposal view for a date: a header, a picker over six canned messages, the date
 * type selector and the send view for the resulting message.
 *
 * @param loggedInUserProfile the profile of the user sending the counter proposal.
 * @param messengerViewModel the messenger state; date type and availability updates are skipped while it is null.
 * @param onClose called when the header's close action is used.
 */
@Composable
fun DateProposalCounterUpdateView(
        loggedInUserProfile: UserProfile,
        analyticsViewModel: AnalyticsViewModel?,
        messengerViewModel: MessengerViewModel?,
        onClose: () -> Unit,
) {
    // Order matters here: sendCount indexes this list, and the same index picks the date type and
    // the punctuation further down.
    val counterMessages = listOf(
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_1),
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_2),
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_3),
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_4),
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_5),
            stringResource(R.string.DATE_PROPOSAL_COUNTER_UPDATE_MESSAGE_6),
    )
    // Index of the selected canned message.
    var sendCount by remember { mutableStateOf(0) }
    // Seeded once from index 0; remember does not re-read the list, so only the onChange below
    // keeps message in step with sendCount.
    var message by remember { mutableStateOf(counterMessages[sendCount]) }
    // Read on each recomposition and passed to buildProposalText; it is null when there is no view
    // model.
    val availabilityOptions = messengerViewModel?.availabilityOptions()
    // Messages 1-2 propose drinks, 5-6 coffee, the others any date type.
    LaunchedEffect(sendCount) {
        // Keyed on sendCount, so this runs on first composition with index 0, which gives DRINKS.
        // After that it runs again only when the selection changes.
        messengerViewModel?.updateDateTypeFilter(
                when (sendCount) {
                    0, 1 -> DateType.DRINKS
                    4, 5 -> DateType.COFFEE
                    else -> DateType.ANY
                }
        )
    }
    // BoxWithConstraints supplies the maxWidth used by the divider below.
    BoxWithConstraints {
        Column(modifier = Modifier.fillMaxWidth()) {
            showActions(stringResource(R.string.CHANGE_AVAILABILITY), true, onClose)
            Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = themeColor(18),
            ) {
                // onChange ignores its String argument and takes the text from counterMessages by
                // index, so the index must stay within the list's range 0..5.
                MessageCounter(
                        messages = counterMessages,
                        index = sendCount,
                        onChange = { index: Int, _: String ->
                            sendCount = index
                            message = counterMessages[index]
                        },
                )
            }
            // The qualified receiver makes the divider span the full maxWidth of the enclosing
            // BoxWithConstraints.
            AppDivider(color = themeColor(25), width = this@BoxWithConstraints.maxWidth, thickness = 0.75.dp)
            AvailabilityOptionsView(messengerViewModel)
            // Lowercased so the words can sit mid-sentence. For example, sendCount 2 passes "and"
            // with ".", while sendCount 0 passes "or" with "?".
            val and = stringResource(R.string.AND).lowercase()
            val on = stringResource(R.string.ON).lowercase()
            val or = stringResource(R.string.OR).lowercase()
            val today = stringResource(R.string.TODAY).lowercase()
            val tonight = stringResource(R.string.TONIGHT).lowercase()
            // Messages 3-4 are statements joined with "and"; the others are questions joined with "or".
            val style = MessageContent(
                    type = MessageContentType.DATE_PROPOSAL_COUNTER,
                    dateOptions = messengerViewModel?.selectedOptions(),
                    text = buildProposalText(
                            message,
                            availabilityOptions,
                            today.lowercase(),
                            tonight.lowercase(),
                            true,
                            if (sendCount != 2 && sendCount != 3) or.lowercase() else and.lowercase(),
                            on.lowercase(),
                            if (sendCount != 2 && sendCount != 3) "?" else ".",
                    ),
            )
            // The null-safe chain with ?: false folds two cases into one disabled state: a missing
            // view model and an empty selection.
            SendMessageView(
                    loggedInUserProfile = loggedInUserProfile,
                    analyticsViewModel = analyticsViewModel,
                    messengerViewModel = messengerViewModel,
                    content = style,
                    enabled = (messengerViewModel?.selectedOptions()?.isNotEmpty()) ?: false,
            )
        }
    }
}
