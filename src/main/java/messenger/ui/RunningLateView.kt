/*
 * Builds the running-late sheet: a dismissable action bar, a picker of five lateness messages, and
 * a SendMessageView that sends the current text as a RUNNING_LATE message. The picker stores the
 * chosen option in minsLate and rewrites message through LateMessageUpdater, while a
 * LaunchedEffect refills message from the template whenever it is empty. applyRunningLate supplies
 * the date given to SendMessageView. Until two hours before the date, tapping the time opens a
 * dialog naming that cutoff; after it, no time callback is passed.
 */
package messenger.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.showAlertDialog
import app.utils.DateUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.DateUserStatus
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDateTime
import java.time.ZoneId
import ui.theme.ThemeColors
import ui.theme.AppTypography.listSubtitle

@Composable
fun RunningLateView(
    loggedInUserProfile: UserProfile,
    dateName: String,
    model: AnalyticsViewModel?,
    messengerModel: MessengerViewModel?,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val date: ConnectionDate? = messengerModel?.dateDetails()
    val options = listOf(
        stringResource(R.string.FIVE_MINS_LATE_MESSAGE),
        stringResource(R.string.TEN_MINS_LATE_MESSAGE),
        stringResource(R.string.FIFTEEN_MINS_LATE_MESSAGE),
        stringResource(R.string.TWENTY_MINS_LATE_MESSAGE),
        stringResource(R.string.THIRTY_MINS_LATE_MESSAGE)
    )
    // Index 2 is the third option, the FIFTEEN_MINS string; it seeds minsLate and the picker's
    // starting index.
    val initialIndex = 2
    val minsLate = remember { mutableStateOf(options[initialIndex]) }
    val message = remember { mutableStateOf("") }
    val showLate = remember { mutableStateOf(false) }
    // currentDatetime is read as UTC, moved to the device zone and shifted back two hours; for
    // example, 18:00 UTC on a UTC+1 device gives 17:00 local. This is null when there is no date.
    val dateTodayLess2 =
        date?.currentDatetime?.atZone(DateUtils.utcZone)
            ?.withZoneSameInstant(ZoneId.systemDefault())
            ?.toLocalDateTime()?.minusHours(2)
    // True while local now is not after the cutoff, and true when no date is known; with a 17:00
    // cutoff, 16:30 gives true and 17:10 gives false.
    val lateNotifyEnabled = dateTodayLess2?.let {
        val now = LocalDateTime.now()
        now.isAfter(it).not()
    } ?: true

    // Keyed on message, so it reruns on every text change, but only an empty text is refilled with
    // dateName and the current minsLate. This fills the default on first composition and restores
    // it if the field is cleared.
    LaunchedEffect(message.value) {
        if (message.value.isEmpty()) {
            message.value =
                context.getString(
                    R.string.SORRY_LATE_MESSAGE,
                    dateName,
                    minsLate.value
                )
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        showActions(
            title = stringResource(R.string.LATE_BUTTON_TITLE),
            dismissable = true,
            onClick = {
                onClose.invoke()
            }
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.resolveColor(18)
        ) {
            // Without a date the surface stays empty and no option can be picked.
            if (date != null) {
                // The constant initialIndex is passed rather than a state, so the starting index
                // handed over does not follow minsLate.
                MessageCounter(
                    options,
                    initialIndex,
                    Modifier.padding(horizontal = 16.dp),
                    listSubtitle,
                    LateMessageUpdater(context, dateName, minsLate, message)
                )
            }
        }
    }

    // Rebuilt on each recomposition, so it carries whatever message holds at that moment.
    val messageDispatch = MessageContent(MessageContentType.RUNNING_LATE, message.value)

    // onTimeClick becomes null once the cutoff has passed.
    SendMessageView(
        loggedInUserProfile = loggedInUserProfile,
        analyticsViewModel = model,
        messengerViewModel = messengerModel,
        messageDispatch,
        connectionDate = applyRunningLate(loggedInUserProfile, date),
        onTimeClick = if (lateNotifyEnabled) {
            { showLate.value = true }
        } else null
    )

    if (showLate.value) {
        showAlertDialog(
            title = stringResource(R.string.LATE_NOT_AVAILABLE_TITLE),
            message = stringResource(
                R.string.LATE_NOT_AVAILABLE_MESSAGE,
                if (date != null && dateTodayLess2 != null) {
                    // The shown time is currentDatetime minus two hours, passed with the date's
                    // own timezone instead of the device-zone value used for the cutoff. If either
                    // value is null, an empty string fills the placeholder.
                    DateUtils.formatTime(
                        time = date.currentDatetime.minusHours(2),
                        timezone = date.timezone
                    )
                } else ""
            ),
            onDismiss = { showLate.value = false },
            onConfirm = { showLate.value = false }
        )
    }
}

/**
 * Returns a copy of date with the logged-in user's status set to RUNNING_LATE, but only when that
 * user is user1 or user2 and that status is CONFIRMED. In every other case, including a null date,
 * the same date object comes back. Editing the copy leaves the passed object unmodified.
 */
fun applyRunningLate(
    loggedInUserProfile: UserProfile,
    date: ConnectionDate?
): ConnectionDate? {
    return date?.let {
        val connectionDate = it.copy()
        val uuid1 = it.user1UUID
        val uuid2 = it.user2UUID
        // check which user is logged in
        if (loggedInUserProfile.uuid == uuid1 &&
            it.user1Status == DateUserStatus.CONFIRMED
        ) {
            // user1 is checked first, so if both UUIDs match the logged-in user, only user1
            // changes.
            connectionDate.user1Status = DateUserStatus.RUNNING_LATE
            connectionDate
        } else if (loggedInUserProfile.uuid == uuid2 &&
            it.user2Status == DateUserStatus.CONFIRMED
        ) {
            connectionDate.user2Status = DateUserStatus.RUNNING_LATE
            connectionDate
        } else date
    } ?: run { date }
}
