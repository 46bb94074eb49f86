/*
 * Builds a reply panel for a checked-in message from a chosen prefix and a chosen message, and
 * hands the joined text to SendMessageView as CHECKED_IN_REPLY content. Three remembered states
 * are shared with DateProposalOptionsContent: the prefix, the message and the composed text. A
 * LaunchedEffect fills the composed text from the current prefix and message whenever it becomes
 * empty.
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
import io.pellario.tbc.R
import ui.theme.ThemeColors
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel

@Composable
fun CheckedInReplyView(
    loggedInUserProfile: UserProfile,
    model: AnalyticsViewModel?,
    messengerModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val hours = listOf(
        stringResource(R.string.CHECKED_IN_REPLY_PREFIX_1),
        stringResource(R.string.CHECKED_IN_REPLY_PREFIX_2),
        stringResource(R.string.CHECKED_IN_REPLY_PREFIX_3),
        stringResource(R.string.CHECKED_IN_REPLY_PREFIX_4)
    )
    // Index 0 is an empty entry, so the three real messages sit at indices 1 to 3.
    val messages = listOf(
        "",
        stringResource(R.string.CHECKED_IN_REPLY_MESSAGE_1),
        stringResource(R.string.CHECKED_IN_REPLY_MESSAGE_2),
        stringResource(R.string.CHECKED_IN_REPLY_MESSAGE_3)
    )
    // The defaults are the second prefix and messages[2], the second real message.
    val hourState = remember { mutableStateOf(hours[1]) }
    val messageState = remember { mutableStateOf(messages[2]) }
    val text = remember { mutableStateOf("") }
    // Keyed on the text, so this reruns after every edit but only writes when the text is empty.
    // With prefix "A" and message "B", an emptied text becomes "A B".
    LaunchedEffect(text.value) {
        if (text.value.isEmpty()) {
            val firstReply = joinWithSpace(hourState.value, messageState.value)
            text.value = firstReply
        }
    }
    Column(Modifier.fillMaxWidth()) {
        showActions(stringResource(R.string.REPLY), true, onClose)
        Surface(Modifier.fillMaxWidth(), color = ThemeColors.resolveColor(18)) {
            BoxWithConstraints {
                DateProposalOptionsContent(
                    messages = hours,
                    firstState = hourState,
                    // The handlers write the joined reply to the second state and take the message
                    // from the third.
                    secondState = text,
                    thirdState = messageState,
                    suggestions = messages
                )
            }
        }
        // The MessageContent is rebuilt from text.value on each recomposition, so it always
        // carries the latest composed reply.
        SendMessageView(
            loggedInUserProfile,
            model,
            messengerModel,
            MessageContent(MessageContentType.CHECKED_IN_REPLY, text.value)
        )
    }
}

/**
 * Always inserts exactly one space, even when one part is empty: ("x", "") gives "x ".
 */
fun joinWithSpace(s: String, s2: String): String = """$s $s2"""
