/*
 * Builds the reply panel for an expired date proposal: a dismissable header, a picker over three
 * localized message templates, a divider, availability options and a send view. The chosen index
 * and message live in remembered state, and MessageCounter's onChange callback updates both. Each
 * recomposition combines the chosen template with the view model's availability and selected
 * options, through buildProposalText, into a DATE_PROPOSAL_COUNTER MessageContent for
 * SendMessageView. When messengerViewModel is null, both option lists are null and the send view
 * gets enabled = false.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import app.coroutines.DateActivity as DateType
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors.resolveColor

@Composable
fun DateProposalSentExpiredMessageView(
    loggedInUserProfile: UserProfile,
    profileName: String,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    // Every template is formatted with profileName. Their order matters, because index 0, 1 and 2
    // decide the arguments passed to buildProposalText below.
    val messageOptions = listOf(
        stringResource(id = R.string.DATE_PROPOSAL_SENT_EXPIRED_MESSAGE_1, profileName),
        stringResource(id = R.string.DATE_PROPOSAL_SENT_EXPIRED_MESSAGE_2, profileName),
        stringResource(id = R.string.DATE_PROPOSAL_SENT_EXPIRED_MESSAGE_3, profileName)
    )

    var selectedIndex by remember { mutableStateOf(0) }
    // This remember has no key, so the stored text keeps its first value until onChange assigns a
    // new one, even if messageOptions is rebuilt.
    var selectedMessage by remember { mutableStateOf(messageOptions[selectedIndex]) }

    // Reset the date type whenever another message is selected
    LaunchedEffect(selectedIndex) { messengerViewModel?.updateDateTypeFilter(DateType.ANY) }

    // This is read on every composition before the layout, and it is null when there is no view
    // model.
    val slotDisplayOptions = messengerViewModel?.availabilityOptions()

    BoxWithConstraints {
        // Max width is in pixels and is converted to dp for the divider line. For example, 1080 px at
        // density 2.75 is about 392.7 dp.
        val life = with(LocalDensity.current) { constraints.maxWidth.toDp() }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The header is titled Reply, and dismissing it calls onClose.
            showActions(
                title = stringResource(id = R.string.REPLY),
                dismissable = true,
                onClick = onClose
            )

            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = resolveColor(18)
            ) {
                MessageCounter(
                    messages = messageOptions,
                    index = selectedIndex,
                    onChange = { index: Int, message: String ->
                        selectedIndex = index
                        selectedMessage = message
                    }
                )
            }

            HorizontalLine(
                color = resolveColor(25),
                width = life,
                thickness = 0.75.dp
            )

            AvailabilityOptionsView(messengerViewModel)

            // These words are lowercased so they can sit in the middle of the built sentence.
            val onText = stringResource(id = R.string.ON).lowercase()
            val andText = stringResource(id = R.string.AND).lowercase()
            val orText = stringResource(id = R.string.OR).lowercase()
            val todayText = stringResource(id = R.string.TODAY).lowercase()
            val tonightText = stringResource(id = R.string.TONIGHT).lowercase()

            val dateOptions = messengerViewModel?.selectedOptions()

            // Tracing the arguments: index 0 passes true with andText, index 1 passes false with
            // orText, and index 2 passes true with orText. In every case the text ends with "?".
            val messageContent = MessageContent(
                type = MessageContentType.DATE_PROPOSAL_COUNTER,
                text = buildProposalText(
                    selectedMessage,
                    slotDisplayOptions,
                    todayText,
                    tonightText,
                    selectedIndex != 1,
                    if (selectedIndex != 0) orText else andText,
                    onText,
                    "?"
                ),
                dateOptions = dateOptions
            )

            // On a null view model, isNullOrEmpty sees null and returns true, so hasSlots is
            // false. An empty selection also gives false.
            val hasSlots = !messengerViewModel?.selectedOptions().isNullOrEmpty()

            SendMessageView(
                loggedInUserProfile,
                analyticsViewModel,
                messengerViewModel,
                messageContent,
                enabled = hasSlots
            )
        }
    }
}
