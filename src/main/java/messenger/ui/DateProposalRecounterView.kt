/*
 * Shows a counter-proposal composer that offers two localized message variants naming the profile
 * through a picker, keeping the picked index and text in remembered states. Each time the index
 * changes, an effect resets the messenger view model's date type filter to ANY. The content shows
 * an action row, the picker, a divider, the availability options and a send view. The send view's
 * text is built from the picked text, the availability options, lowercased joining words and
 * whether index 1 is picked. Sending is enabled only when a view model exists and reports a
 * non-empty selection.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.HorizontalLine
import io.pellario.tbc.R
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.util.Locale
import ui.theme.ThemeColors.resolveColor as themeColor
import app.coroutines.DateActivity as ConnectionDateType

@Composable
fun DateProposalRecounterView(
    loggedInUserProfile: UserProfile,
    profileName: String,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val messages = listOf(
        stringResource(R.string.DATE_PROPOSAL_RECOUNTER_MESSAGE_1, profileName),
        stringResource(R.string.DATE_PROPOSAL_RECOUNTER_MESSAGE_2, profileName)
    )
    // Starts at 0, so the first variant is shown until the picker reports another index.
    val counter = remember { mutableStateOf(0) }
    // Seeded once from the first variant, because remember does not re-read messages; a new
    // profileName after first composition only shows up in the text once the picker fires.
    val message = remember { mutableStateOf(messages[counter.value]) }
    // Null when there is no view model, and passed on as null.
    val options = messengerViewModel?.availabilityOptions()

    // Keyed on the index, so it runs on first composition and again after each pick; with a null
    // view model it does nothing.
    LaunchedEffect(counter.value) {
        messengerViewModel?.updateDateTypeFilter(ConnectionDateType.ANY)
    }

    BoxWithConstraints {
        RecounterContent(
            messages = messages,
            options = options,
            counter = counter,
            message = message,
            analyticsViewModel = analyticsViewModel,
            messengerViewModel = messengerViewModel,
            loggedInUserProfile = loggedInUserProfile,
            onClose = onClose
        )
    }
}

@Composable
private fun BoxWithConstraintsScope.RecounterContent(
    messages: List<String>,
    options: List<AvailabilityOption>?,
    counter: MutableState<Int>,
    message: MutableState<String>,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    loggedInUserProfile: UserProfile,
    onClose: () -> Unit
) {
    val density = LocalDensity.current
    // The box's max width in pixels, converted to dp with the current density and used as the
    // divider's width.
    val width = with(density) { constraints.maxWidth.toDp() }
    Column(Modifier.fillMaxWidth()) {
        val replyText = stringResource(R.string.REPLY)
        showActions(replyText, true, onClose)
        Surface(Modifier.fillMaxWidth(), color = themeColor(18)) {
            // Keyed on both states, so the same updater is passed across recompositions instead of
            // a new callback object each time.
            val updateMessage = remember(counter, message) { CounterMessageUpdater(counter, message) }
            MessageCounter(
                messages = messages,
                index = recounterCount(counter),
                modifier = Modifier.padding(horizontal = 16.dp),
                onChange = updateMessage
            )
        }
        HorizontalLine(color = themeColor(25), width = width, thickness = 0.75.dp)
        AvailabilityOptionsView(messengerViewModel)
        // Locale.ROOT keeps the lowercasing independent of the device locale's case rules.
        val on = stringResource(R.string.ON).lowercase(Locale.ROOT)
        val or = stringResource(R.string.OR).lowercase(Locale.ROOT)
        val today = stringResource(R.string.TODAY).lowercase(Locale.ROOT)
        val tonight = stringResource(R.string.TONIGHT).lowercase(Locale.ROOT)
        // Read once for dateOptions; the enabled check below calls selectedOptions again rather
        // than reusing this value.
        val selected = messengerViewModel?.selectedOptions()

        // The boolean argument is true only while the second variant (index 1) is picked.
        SendMessageView(
            loggedInUserProfile = loggedInUserProfile,
            analyticsViewModel = analyticsViewModel,
            messengerViewModel = messengerViewModel,
            content = MessageContent(
                MessageContentType.DATE_PROPOSAL_COUNTER,
                text = buildProposalText(
                    message.value,
                    options,
                    today,
                    tonight,
                    recounterCount(counter) == 1,
                    or,
                    on,
                    "."
                ),
                dateOptions = selected
            ),
            enabled = messengerViewModel != null &&
                (messengerViewModel.selectedOptions()?.isNotEmpty() ?: false)
        )
    }
}

/**
 * Reading the state during composition subscribes the caller, so every index change recomposes it.
 */
private fun recounterCount(counter: MutableState<Int>) = counter.value
