/*
 * Builds a reply panel where the user picks one of two message templates and availability options,
 * then sends a DATE_PROPOSAL_COUNTER message. The template index goes to MessageCounter, whose
 * changes reach messageText through MessageTextUpdater. On each recomposition, the current text,
 * the view model's options and the localised lowercase words are formatted into the message
 * content, along with the selected options. SendMessageView is enabled only when a view model
 * exists and reports a non-empty selection. With a null view model, the options are null and
 * sending stays disabled.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import app.coroutines.DateActivity as DateType
import ui.theme.ThemeColors.resolveColor as themeColor
import components.HorizontalLine as LineDivider
import java.util.Locale

@Composable
fun DateTimeProposalChangeAvailabilityView(loggedInUserProfile : UserProfile,
                                           profileName : String,
                                           analyticsViewModel : AnalyticsViewModel?,
                                           messengerViewModel : MessengerViewModel?,
                                           onClose: () -> Unit) {
    // Both templates embed profileName and are rebuilt on every recomposition.
    val messageTemplates : List<String> = listOf(
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY_MESSAGE_1, profileName),
        stringResource(R.string.DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY_MESSAGE_2, profileName))
    var selectedMessageTemplate by remember { mutableStateOf(0) }
    // The state is remembered without keys, so it starts from template 0's text and keeps that
    // text even if profileName later changes. It is updated afterwards only through
    // MessageTextUpdater.
    val messageText = remember { mutableStateOf(messageTemplates[selectedMessageTemplate]) }
    val availabilityOptions = messengerViewModel?.availabilityOptions()

    // The effect is keyed on the template index, so it resets the date type filter to ANY when the
    // view enters composition and again only if that key changes.
    LaunchedEffect(selectedMessageTemplate) {
        messengerViewModel?.updateDateTypeFilter(DateType.ANY)
    }
    BoxWithConstraints {
        val screenWidth: Dp = LocalDensity.current.run { maxWidth }
        Column(Modifier.fillMaxWidth()) {
            // This is the header row labelled REPLY, and its dismiss action calls onClose.
            showActions(stringResource(R.string.REPLY), dismissable = true, onClick = onClose)
            Surface(Modifier.fillMaxWidth(), color = themeColor(18)) {
                MessageCounter(index = selectedMessageTemplate,
                    onChange = MessageTextUpdater(messageText),
                    messages = messageTemplates)
            }
            // The divider spans the full box width that BoxWithConstraints measured.
            LineDivider(color = themeColor(25), width = screenWidth, thickness = 0.75.dp)
            AvailabilityOptionsView(messengerViewModel)
            // Locale.ROOT makes the lowercasing independent of the device locale, which avoids
            // locale-specific case rules such as Turkish dotted i.
            val propOn: String = stringResource(R.string.ON).lowercase(locale = Locale.ROOT)
            val propOr: String = stringResource(R.string.OR).lowercase(locale = Locale.ROOT)
            val propToday: String = stringResource(R.string.TODAY).lowercase(locale = Locale.ROOT)
            val propTonight: String = stringResource(R.string.TONIGHT).lowercase(locale = Locale.ROOT)
            val propInstead: String = stringResource(R.string.INSTEAD).lowercase(locale = Locale.ROOT)
            val selectedAvailabilityOptions: List<AvailabilityOption>? = messengerViewModel?.selectedOptions()
            // The flag after the tonight word is true for template 0 and false for template 1. The
            // later true and "?" are fixed for every message.
            val proposal = MessageContent(MessageContentType.DATE_PROPOSAL_COUNTER,
                formatProposalMessage(messageText.value, availabilityOptions, propToday, propTonight,
                    selectedMessageTemplate != 1, true, propOr, propOn, propInstead, "?"), dateOptions = selectedAvailabilityOptions)
            // Sending is only possible once at least one availability option is selected
            SendMessageView(loggedInUserProfile, analyticsViewModel, messengerViewModel, proposal, enabled = (messengerViewModel != null && (messengerViewModel.selectedOptions()?.isEmpty() == false)))
        }
    }
}
