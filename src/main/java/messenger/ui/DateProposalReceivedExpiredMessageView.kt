/*
 * Builds the reply screen for an expired date proposal the user received. The user picks one of
 * four prewritten messages naming the other profile, chooses availability options and sends a
 * counter proposal. The chosen index and message text live in two remembered states handed to the
 * slot list. The view model supplies the options and selections, and its nullable uses go through
 * safe calls.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.util.Locale
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import app.coroutines.DateActivity
import components.HorizontalLine as Separator
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun DateProposalReceivedExpiredMessageView(loggedInUserProfile: UserProfile, profileName: String, analyticsViewModel: AnalyticsViewModel?, messengerViewModel: MessengerViewModel?, onClose: () -> Unit) {
    val texts = listOf(
        stringResource(R.string.DATE_PROPOSAL_RECEIVED_EXPIRED_MESSAGE_1, profileName),
        stringResource(R.string.DATE_PROPOSAL_RECEIVED_EXPIRED_MESSAGE_2, profileName),
        stringResource(R.string.DATE_PROPOSAL_RECEIVED_EXPIRED_MESSAGE_3, profileName),
        stringResource(R.string.DATE_PROPOSAL_RECEIVED_EXPIRED_MESSAGE_4, profileName)
    )
    // Index of the chosen prewritten message, starting at the first of the four.
    val intState = remember { mutableStateOf(0) }
    // Starts from the first text and is remembered without keys, so later recompositions of texts
    // do not reset it.
    val messageState = remember { mutableStateOf(texts[intState.value]) }
    // Keyed on the index, so the date type filter is set to ANY on first composition and again
    // each time the index changes.
    LaunchedEffect(intState.value) {
        messengerViewModel?.updateDateTypeFilter(DateActivity.ANY)
    }
    // Null when there is no view model, and passed to buildProposalText as is.
    val options = messengerViewModel?.availabilityOptions()
    BoxWithConstraints {
        val maxWidth = this.maxWidth
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            showActions(stringResource(R.string.REPLY), true, onClose)
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = themeColor(18)
            ) {
                // SlotListContent returns a composable function, which is invoked at once with the
                // texts and both states.
                SlotListContent(texts, intState, messageState)()
            }
            Separator(color = themeColor(25), width = maxWidth, thickness = 0.75.dp)
            AvailabilityOptionsView(messengerViewModel)
            // Lowercased with Locale.ROOT so the result does not depend on the device locale's
            // casing rules, then passed into the proposal text.
            val onText = stringResource(R.string.ON).lowercase(Locale.ROOT)
            val orText = stringResource(R.string.OR).lowercase(Locale.ROOT)
            val todayText = stringResource(R.string.TODAY).lowercase(Locale.ROOT)
            val tonightText = stringResource(R.string.TONIGHT).lowercase(Locale.ROOT)
            val selectedOptions = messengerViewModel?.selectedOptions()
            // Rebuilt on each recomposition from the current message and selected options, so it
            // reflects the latest choices.
            val content = MessageContent(
                MessageContentType.DATE_PROPOSAL_COUNTER,
                buildProposalText(messageState.value, options, todayText, tonightText, true, orText, onText, "?"),
                dateOptions = selectedOptions
            )
            // Sending is only possible once at least one availability option is selected
            SendMessageView(
                loggedInUserProfile,
                analyticsViewModel,
                messengerViewModel,
                content,
                enabled = messengerViewModel?.selectedOptions()?.isNotEmpty() == true
            )
        }
    }
}
