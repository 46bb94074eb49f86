/*
 * Shows a running-late reply composer with two pickers, one over four prefixes and one over six
 * message endings, whose picks are joined with a space into the text to send. The prefix starts at
 * the second entry and the ending at the first. While the text is empty, an effect fills it from
 * these defaults. Either picker updates its own state and then rebuilds the joined text from both
 * states.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ui.theme.ThemeColors.resolveColor as themeColor

@Composable
fun RunningLateDateIsLateView(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    // Null when there is no view model; passed to applyRunningLate as it is.
    val connectionDate = messengerViewModel?.dateDetails()

    val prefixes = listOf(
        stringResource(R.string.DATE_LATE_PREFIX_1),
        stringResource(R.string.DATE_LATE_PREFIX_2),
        stringResource(R.string.DATE_LATE_PREFIX_3),
        stringResource(R.string.DATE_LATE_PREFIX_4)
    )
    val messageOptions = listOf(
        stringResource(R.string.DATE_LATE_MESSAGE_1),
        stringResource(R.string.DATE_LATE_MESSAGE_2),
        stringResource(R.string.DATE_LATE_MESSAGE_3),
        stringResource(R.string.DATE_LATE_MESSAGE_4),
        stringResource(R.string.DATE_LATE_MESSAGE_5),
        stringResource(R.string.DATE_LATE_MESSAGE_6)
    )

    val messagePrefix = remember { mutableStateOf(prefixes[1]) }
    val messageOption = remember { mutableStateOf(messageOptions[0]) }
    // Starts empty so the effect below fills it, for example prefixes[1] + " " +
    // messageOptions[0].
    val message = remember { mutableStateOf("") }

    // Keyed on the text, so it runs at first composition and again after each pick; after a pick
    // the text is non-empty, so it leaves the text unchanged.
    LaunchedEffect(message.value) {
        RunningLateDefaultEffect(message, messagePrefix, messageOption).invokeSuspend()
    }

    Column(Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.REPLY), true, onClose)
        Surface(Modifier.fillMaxWidth(), color = themeColor(18)) {
            BoxWithConstraints {
                // prefix and message pickers, each rebuilding the message text
                Column {
                    MessageCounter(
                        messages = prefixes,
                        index = prefixes.indexOf(messagePrefix.value),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onChange = { _: Int, prefix: String ->
                            messagePrefix.value = prefix
                            message.value = joinWords(prefix, messageOption.value)
                        }
                    )
                    MessageCounter(
                        messages = messageOptions,
                        index = messageOptions.indexOf(messageOption.value),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onChange = { _: Int, option: String ->
                            messageOption.value = option
                            message.value = joinWords(messagePrefix.value, option)
                        }
                    )
                }
            }
        }
        SendMessageView(
            loggedInUserProfile,
            analyticsViewModel,
            messengerViewModel,
            MessageContent(MessageContentType.RUNNING_LATE, message.value),
            applyRunningLate(loggedInUserProfile, connectionDate)
        )
    }
}

/**
 * Always inserts exactly one space, so an empty side leaves a stray space: ("", "x") gives " x".
 */
fun joinWords(s: String, s2: String): String = "$s $s2"
