package messenger.ui

import app.utils.DateUtils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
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
import ui.theme.AppTypography
import ui.theme.ThemeColors

/**
 * Shows five time-change messages and builds TIME_CONFIRMED content from whichever text
 * messageState currently holds.
 */
@Composable
internal fun ShowReconfirm(
    loggedInUserProfile: UserProfile,
    model: AnalyticsViewModel?,
    messengerModel: MessengerViewModel?,
    onClose: () -> Unit,
) {
    val conversationState = messengerModel?.dateDetails()
    val startTimeObj = conversationState?.currentDatetime
    // With no conversation or no start time, every message is formatted with an empty time string.
    val startTimeText =
        if (conversationState != null && startTimeObj != null) {
            DateUtils.formatTime(startTimeObj, conversationState.timezone, true, true)
        } else {
            ""
        }

    val messages = listOf(
        stringResource(R.string.RECONFIRM_TIME_CHANGE_MESSAGE_1, startTimeText),
        stringResource(R.string.RECONFIRM_TIME_CHANGE_MESSAGE_2, startTimeText),
        stringResource(R.string.RECONFIRM_TIME_CHANGE_MESSAGE_3, startTimeText),
        stringResource(R.string.RECONFIRM_TIME_CHANGE_MESSAGE_4, startTimeText),
        stringResource(R.string.RECONFIRM_TIME_CHANGE_MESSAGE_5, startTimeText),
    )

    // Starts on the third message. remember is keyed on the messages list, so a later change to it,
    // such as a new start time, resets the stored text to the updated third message.
    val messageState: MutableState<String> =
        remember(messages) { mutableStateOf(messages[2]) }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        showActions(
            title = stringResource(R.string.CONFIRM),
            dismissable = true,
            onClick = onClose,
        )

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ThemeColors.resolveColor(18, false), // background color
        ) {
            val circleCount = messages.indexOf(messageState.value)

            // The selector appears only when there is a conversation state. Otherwise messageState
            // keeps its initial text.
            if (conversationState != null) {
                // The callback ignores the count and keeps only the text. It is remembered per
                // messageState, so the same lambda is reused across recompositions.
                // Keyed on the messages, so the counter starts again with the text it shows.
                key(messages) {
                    MessageCounter(
                        messages,
                        circleCount,
                        Modifier.padding(horizontal = 16.dp),
                        AppTypography.listSubtitle,
                        remember(messageState) { { _: Int, newMessage: String -> messageState.value = newMessage } },
                    )
                }
            }
        }

        // Rebuilt on every recomposition, so the check-in view always receives the latest text.
        val content = MessageContent(
            type = MessageContentType.TIME_CONFIRMED,
            text = messageState.value,
        )
        SendMessageView(
            loggedInUserProfile,
            model,
            messengerModel,
            content,
        )
    }
}
