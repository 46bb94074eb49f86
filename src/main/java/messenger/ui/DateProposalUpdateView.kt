/*
 * Shows a panel for changing availability. It has a header with a close action, a stepper over six
 * preset proposal phrases, the availability options, and a send box that posts a date proposal.
 * The chosen phrase index drives both the date-type filter on the messenger model and the wording
 * and punctuation of the outgoing text. That text is rebuilt on each recomposition from the
 * phrase, the model's availability options and localized joining words. With a null messenger
 * model, the filter is never set and sending stays disabled.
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
import app.coroutines.DateActivity
import components.HorizontalLine
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun DateProposalUpdateView(
    loggedInUserProfile: UserProfile,
    analyticsModel: AnalyticsViewModel?,
    messengerModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    // The order matters, because indexes 0 to 5 select the filter and the punctuation below.
    // Adding or reordering entries changes both.
    val timeOptions = listOf(
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_1),
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_2),
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_3),
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_4),
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_5),
        stringResource(R.string.DATE_PROPOSAL_UPDATE_MESSAGE_6)
    )
    var selectedIndex by remember { mutableStateOf(0) }
    // Starts at the first phrase and is updated only in onChange, which must set it together with
    // selectedIndex to keep the two in step.
    val message = remember { mutableStateOf(timeOptions[selectedIndex]) }
    // This is read again on every recomposition rather than remembered.
    val availabilityOptions = messengerModel?.availabilityOptions()

    // Runs on first composition with index 0 and again whenever the index changes. For example,
    // index 3 sets ANY and index 4 sets COFFEE. The else branch covers any index outside 0 to 5.
    LaunchedEffect(selectedIndex) {
        messengerModel?.updateDateTypeFilter(
            when(selectedIndex) {
                0, 1 -> DateActivity.DRINKS
                2, 3 -> DateActivity.ANY
                4, 5 -> DateActivity.COFFEE
                else -> DateActivity.ANY
            }
        )
    }

    BoxWithConstraints {
        // The width is converted to dp so that the divider below spans the full box.
        val boxWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            showActions(
                title = stringResource(R.string.CHANGE_AVAILABILITY), // title for the action bar
                dismissable = true,
                onClick = onClose,
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = themeColor(18),
            ) {
                // The String passed to onChange is ignored. The phrase is looked up in timeOptions
                // by the new index instead.
                MessageCounter(
                    messages = timeOptions,
                    index = selectedIndex,
                    onChange = { index: Int, _: String ->
                        selectedIndex = index
                        message.value = timeOptions[selectedIndex]
                    }
                )
            }
            HorizontalLine(
                color = themeColor(25),
                width = boxWidth,
                thickness = .75.dp,
            )
            AvailabilityOptionsView(
                messengerViewModel = messengerModel
            )

            // The joining words are lowercased because they sit in the middle of the built
            // sentence.
            val textAnd = stringResource(R.string.AND).lowercase()
            val textOn = stringResource(R.string.ON).lowercase()
            val textOr = stringResource(R.string.OR).lowercase()
            val textToday = stringResource(R.string.TODAY).lowercase()
            val textTonight = stringResource(R.string.TONIGHT).lowercase()

            // Options 2 and 3 join slots with "and" and end with a period. All others join with
            // "or" and end with a question mark. Input is enabled only when the model reports at
            // least one selected option. A null model disables it.
            SendMessageView(
                loggedInUserProfile = loggedInUserProfile,
                analyticsViewModel = analyticsModel,
                messengerViewModel = messengerModel,

                content = MessageContent(
                    dateOptions =
                        messengerModel?.selectedOptions(),
                    text = buildProposalText(
                        message.value,
                        availabilityOptions,
                        textToday,
                        textTonight,
                        true,
                        if (selectedIndex == 2 || selectedIndex == 3) textAnd else textOr,
                        textOn,
                        if(selectedIndex == 2 || selectedIndex == 3) "." else "?",
                    ),
                    type = MessageContentType.DATE_PROPOSAL,
                ),

                enabled = messengerModel?.selectedOptions()?.isNotEmpty() == true
            )
        }
    }
}
