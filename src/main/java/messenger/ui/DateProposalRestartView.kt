/*
 * Builds the propose-a-new-time panel. It shows a header with a close action, a picker over four
 * localized restart messages that embed dateName, a full-width separator, the availability options
 * view and a send view. The picker shares this function's remembered index and text states. The
 * view model supplies the availability options passed into the formatted message and the selected
 * options attached to it. Every read goes through a nullable MessengerViewModel, so with no view
 * model both lookups are null and sending is disabled.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import components.HorizontalLine as Separator
import ui.theme.ThemeColors
import app.coroutines.DateActivity
import androidx.compose.ui.unit.dp

object DateProposalRestartView {
    @Composable
    fun render(
        loggedInUserProfile: UserProfile,
        dateName: String,
        analyticsViewModel: AnalyticsViewModel?,
        messengerViewModel: MessengerViewModel?,
        onClose: () -> Unit
    ) {
        // Rebuilt on each recomposition, so the entries follow the current dateName. It has four
        // entries, indexes 0 to 3.
        val messages = listOf(
            stringResource(R.string.DATE_PROPOSAL_RESTART_MESSAGE_1, dateName),
            stringResource(R.string.DATE_PROPOSAL_RESTART_MESSAGE_2, dateName),
            stringResource(R.string.DATE_PROPOSAL_RESTART_MESSAGE_3, dateName),
            stringResource(R.string.DATE_PROPOSAL_RESTART_MESSAGE_4, dateName)
        )
        val messageIndex = remember { mutableStateOf(0) }
        // Seeded once from message 0. With no remember key, a new dateName does not refresh this
        // text until the picker writes to the state.
        val messageText = remember { mutableStateOf(messages[messageIndex.value]) }
        // Read again on every recomposition and later fed to formatProposalMessage. It is null
        // when there is no view model.
        val availabilityOptions = messengerViewModel?.availabilityOptions()

        // Keyed on the index, this runs on first composition and again each time the picked
        // message changes, cancelling any earlier run. Each run resets the date type filter to
        // DateActivity.ANY.
        LaunchedEffect(messageIndex.value) {
            messengerViewModel?.updateDateTypeFilter(DateActivity.ANY)
        }

        // BoxWithConstraints supplies the measured maximum width that the separator below is drawn
        // with.
        BoxWithConstraints {
            // Available width of the box, converted to dp
            val padding = with(LocalDensity.current) { constraints.maxWidth.toDp() }
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                showActions(
                    title = stringResource(R.string.PROPOSE_TIME),
                    dismissable = true,
                    onClick = onClose
                )
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColors.resolveColor(18)
                ) {
                    // The picker gets the state holders themselves, so its writes land in
                    // messageIndex and messageText here and recompose the send view.
                    OptionPickerContent(
                        options = messages,
                        indexState = messageIndex,
                        viewModel = messengerViewModel,
                        textState = messageText
                    )
                }
                Separator(
                    color = ThemeColors.resolveColor(25),
                    width = padding,
                    thickness = 0.75.dp
                )
                AvailabilityOptionsView(messengerViewModel = messengerViewModel)
                // These words come from string resources and are lowercased before being passed
                // into formatProposalMessage.
                val onToLowercase =
                    stringResource(R.string.ON).lowercase()
                val insteadToLowercase =
                    stringResource(R.string.INSTEAD).lowercase()
                val orToLowercase = stringResource(R.string.OR).lowercase()
                val todayToLowercase = stringResource(R.string.TODAY).lowercase()
                val tonightToLowercase =
                    stringResource(R.string.TONIGHT).lowercase()
                // This selection is attached to the message as dateOptions. A second read below
                // decides whether sending is enabled: with a null view model or an empty
                // selection, enabled is false.
                val selectedOptions = messengerViewModel?.selectedOptions()
                SendMessageView(
                    loggedInUserProfile = loggedInUserProfile,
                    analyticsViewModel = analyticsViewModel,
                    messengerViewModel = messengerViewModel,
                    content = MessageContent(
                        MessageContentType.DATE_PROPOSAL_COUNTER,
                        formatProposalMessage(
                            messageText.value,
                            availabilityOptions,
                            todayToLowercase.lowercase(),
                            tonightToLowercase.lowercase(),
                            false,
                            true,
                            orToLowercase.lowercase(),
                            onToLowercase.lowercase(),
                            insteadToLowercase.lowercase(),
                            "?"
                        ),
                        dateOptions = selectedOptions
                    ),
                    enabled = messengerViewModel?.selectedOptions()?.isNotEmpty() ?: false
                )
            }
        }
    }
}
