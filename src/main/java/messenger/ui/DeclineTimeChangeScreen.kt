package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import ui.theme.ThemeColors
import app.utils.DateUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel

/**
 * Screen for declining a proposed time change. The option texts are built from model1's
 * expirationDate.
 */
@Composable
fun DeclineTimeChangeContent(
    loggedInUserProfile: UserProfile,
    model: AnalyticsViewModel?,
    model1: MessengerViewModel?,
    onClose: () -> Unit
) {
    // date is null when model1 is null or has no expirationDate. Both times then become empty
    // strings and no picker is shown.
    val date = model1?.dateDetails()
    // Falls back to "" so the option text still formats when there is no slot start.
    var strStart =
        if (date?.dateSlotStart != null) DateUtils.formatTime(
            date.dateSlotStart,
            date.timezone,
            true,
            true
        ) else ""
    var strEnd = if (date?.proposedDatetime != null) DateUtils.formatTime(
        date.proposedDatetime!!,
        date.timezone,
        true,
        true
    ) else ""
    // Order matters: index 2 is both the initial subtitle and the picker's initial selection.
    val arrayStrOptions =
        listOf(
            stringResource(R.string.DECLINE_TIME_CHANGE_MESSAGE_1),
            stringResource(R.string.DECLINE_TIME_CHANGE_MESSAGE_2, strStart),
            stringResource(R.string.DECLINE_TIME_CHANGE_MESSAGE_3, strEnd),
            stringResource(R.string.DECLINE_TIME_CHANGE_MESSAGE_4)
        )
    // The third option is selected initially, again whenever the options' times change.
    var strSubtitle by remember(arrayStrOptions) { mutableStateOf(arrayStrOptions[2]) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        showActions(stringResource(R.string.DECLINE_TIME_CHANGE), true, onClose)
        val backgroundColor = ThemeColors.resolveColor(18, false)
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = backgroundColor
        ) {
            // Without a date, the subtitle stays at the third option with an empty time.
            if (date != null) {
                // The initial index 2 must match the strSubtitle default set above.
                key(arrayStrOptions) {
                    MessageCounter(
                        arrayStrOptions,
                        2,
                        Modifier.padding(horizontal = 16.dp),
                        AppTypography.listSubtitle
                    ) { _: Int, newMessage: String ->
                        strSubtitle = newMessage
                    }
                }
            }
        }
        var strMessage = MessageContent(
            MessageContentType.TIME_CHANGE_DECLINED,
            strSubtitle
        )
        // proposedDatetime is cleared on the copy, not on date, so the declined date goes out with
        // no proposed time.
        var declinedDate = date?.copy()
        declinedDate?.proposedDatetime = null
        SendMessageView(
            loggedInUserProfile,
            model,
            model1,
            strMessage,
            declinedDate,
        )
    }
}
