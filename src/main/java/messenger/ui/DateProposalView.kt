/*
 * Builds the date proposal screen: the user picks one of six localized sentences, selects
 * availability slots and sends the result as a DATE_PROPOSAL message. DateProposalView keeps the
 * sentence index and text in remembered state, sends a date-type filter to the view model when the
 * index changes, and rebuilds the message on each recomposition through buildMessageContent,
 * buildProposalText and formatProposalMessage. That last step tags each chosen slot with its
 * position digit, swaps the digits for separators and end punctuation, and puts the phrase where
 * the sentence's '...' starts.
 */
package messenger.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import io.pellario.tbc.R
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import components.HorizontalLine as Separator
import app.coroutines.DateActivity as DateType
import ui.theme.ThemeColors.resolveColor as themeColor
import app.utils.DateUtils
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * messengerViewModel is only used through ?. calls, so when it is null the options are null, the
 * filter effect does nothing and sending stays disabled.
 */
@Composable
fun DateProposalView(
    loggedInUserProfile: UserProfile,
    dateProfileUUID: String,
    dateName: String,
    analyticsViewModel: AnalyticsViewModel?,
    messengerViewModel: MessengerViewModel?
) {
    // The index 0 to 5 held in intState picks a sentence here, the date-type filter below, and
    // whether buildMessageContent ends the text as a question or a statement.
    val arrayList = listOf(
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_1, dateName),
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_2, dateName),
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_3, dateName),
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_4, dateName),
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_5, dateName),
        stringResource(R.string.DATE_PROPOSAL_MESSAGE_6, dateName)
    )
    val intState = remember { mutableStateOf(0) }
    // Seeded once from the sentence at the starting index. A later index change does not update it
    // by itself, which is why it is handed to SlotListContent along with intState.
    val proposalMessage = remember { mutableStateOf(arrayList[getIntState(intState)]) }
    val availabilityOptions = messengerViewModel?.availabilityOptions()
    val selectedOptions = messengerViewModel?.selectedOptions()

    // Keyed on the index, so it runs on first composition and again on every change. Example:
    // index 4 sends COFFEE, and index 2 or 3 sends ANY.
    LaunchedEffect(getIntState(intState)) {
        messengerViewModel?.updateDateTypeFilter(
            when (getIntState(intState)) {
                0, 1 -> DateType.DRINKS
                4, 5 -> DateType.COFFEE
                else -> {
                    DateType.ANY
                }
            }
        )
    }

    BoxWithConstraints {
        val lineWidth = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        Column(modifier = Modifier.fillMaxWidth()) {
            showActions(stringResource(R.string.SEND_MESSAGE), false)
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = themeColor(18)
            ) {
                SlotListContent(arrayList, intState, proposalMessage)()
            }
            Separator(color = themeColor(25), width = lineWidth, thickness = 0.75.dp)
            AvailabilityOptionsView(messengerViewModel)

            val andKeyWord = stringResource(R.string.AND).lowercase()
            val onKeyWord = stringResource(R.string.ON).lowercase()
            val orKeyWord = stringResource(R.string.OR).lowercase()
            val todayKeyWord = stringResource(R.string.TODAY).lowercase()
            val tonightKeyWord = stringResource(R.string.TONIGHT).lowercase()
            val notificationMessage = stringResource(R.string.DATE_PROPOSAL_NOTIFICATION_TITLE, loggedInUserProfile.firstName)

            // Both states are read during composition, so messageContent is rebuilt whenever the
            // sentence or its index changes.
            val message = proposalMessage.value
            val messageContent = buildMessageContent(
                type = getIntState(intState),
                messageText = message,
                andKeyWord = andKeyWord,
                onKeyWord = onKeyWord,
                orKeyWord = orKeyWord,
                todayKeyWord = todayKeyWord,
                tonightKeyWord = tonightKeyWord,
                availabilityOptions = availabilityOptions,
                selectedOptions = selectedOptions
            )
            // This is null without a view model, and only a non-empty selection yields true, so
            // enabled is false in every other case.
            val sendEnabled = selectedOptions?.isNotEmpty()

            SendMessageView(
                loggedInUserProfile = loggedInUserProfile,
                analyticsViewModel = analyticsViewModel,
                messengerViewModel = messengerViewModel,
                content = messageContent,
                enabled = sendEnabled == true,
                // Sending goes through the counter-proposal action instead of a plain send.
                onCancel = SendCounterProposalAction(
                        messengerViewModel,
                        loggedInUserProfile,
                        dateProfileUUID,
                        notificationMessage,
                        availabilityOptions,
                        selectedOptions,
                        andKeyWord,
                        onKeyWord,
                        orKeyWord,
                        todayKeyWord,
                        tonightKeyWord,
                        proposalMessage,
                        intState
                    )
            )
        }
    }
}

/**
 * The read happens during composition, so the calling composable is subscribed to index changes.
 */
fun getIntState(state: MutableState<Int>): Int {
    return state.value
}

/**
 * The text is built from availabilityOptions, where only options with a selected slot count, while
 * dateOptions carries selectedOptions as given, and en is always true. Example: type 3 with two
 * picks joins them with the AND keyword, while type 0 uses OR.
 */
fun buildMessageContent(
    type: Int,
    messageText: String,
    andKeyWord: String,
    onKeyWord: String,
    orKeyWord: String,
    todayKeyWord: String,
    tonightKeyWord: String,
    availabilityOptions: List<AvailabilityOption>?,
    selectedOptions: List<AvailabilityOption>?
): MessageContent {
    // proposal types 2 and 3 end as a statement, the others as a question
    return MessageContent(
        type = MessageContentType.DATE_PROPOSAL,
        text = buildProposalText(
            messageText = messageText,
            selectedOptions = availabilityOptions,
            todayKeyWord = todayKeyWord.lowercase(),
            tonightKeyWord = tonightKeyWord.lowercase(),
            en = true,
            andOrKeyWord = if (type == 2 || type == 3) {
                andKeyWord.lowercase()
            } else {
                orKeyWord.lowercase()
            },
            onKeyWord = onKeyWord.lowercase(),
            punctuation = if (type == 2 || type == 3) {
                "."
            } else {
                "?"
            }
        ),
        dateOptions = selectedOptions
    )
}

/**
 * Returns message untouched when selectedOptions is null, or when 0 or more than 3 options have a
 * selected slot. From each such option, only the first slot that is both available and selected is
 * used. With en false, onKeyWord is never added. rs and instead only change the text that replaces
 * the last position digit.
 */
fun formatProposalMessage(
    message: String,
    selectedOptions: List<AvailabilityOption>?,
    todayKeyWord: String,
    tonightKeyWord: String,
    en: Boolean,
    rs: Boolean,
    andOr: String,
    onKeyWord: String,
    instead: String,
    punctuation: String
): String {
    if (selectedOptions == null) {
        return message
    }

    // every entry is followed by its position number, which is later replaced by a separator
    var timeMessage = ""
    // Count of options whose hasSelectedSlot() is true. It chooses the separator scheme at the
    // end.
    var minItems = 0

    for (item in selectedOptions) {
        if (item.hasSelectedSlot()) {
            minItems++
        }
    }

    // isEvening is set whenever the first entry uses the today or the tonight wording. anyDate is
    // set when the first or second entry's slot is tomorrow. addTonight makes the final text carry
    // onKeyWord right before the cut at '...'.
    var addTonight = false
    var anyDate = false
    var isEvening = false
    var checkedMinItems = 0

    for (item in selectedOptions) {
        if (!item.hasSelectedSlot()) {
            continue
        }

        checkedMinItems++

        for (slot in item.slots) {
            if (slot.available && slot.selected) {
                if (checkedMinItems == 1 && DateUtils.isToday("UTC", slot.start)) {
                    // The hour of the first slot is read in UTC. Hours 0 to 17 give todayKeyWord +
                    // '1', and 18 to 23 give tonightKeyWord + '1'. Later positions never take this
                    // branch.
                    if (Integer.parseInt(DateUtils.getHourInZone("UTC", slot.start)) < 18) {
                        timeMessage += todayKeyWord + checkedMinItems
                        isEvening = true
                    } else {
                        timeMessage += tonightKeyWord + checkedMinItems
                        isEvening = true
                    }
                } else {
                    var appendString = ""
                    when (checkedMinItems) {
                        1 -> {
                            if (DateUtils.isTomorrow("UTC", slot.start)) anyDate = true
                            if (minItems == 1) {
                                val now = LocalDateTime.now(ZoneId.of("UTC")).toLocalDate().atStartOfDay()
                                // now is midnight UTC today, so now + 48 hours is midnight after
                                // tomorrow. With exactly one pick, a start before today, or at or
                                // after that bound, requests onKeyWord.
                                val tomorrow = now.plusHours(48)
                                if (!slot.start.isEqual(now) && !slot.start.isAfter(now) || !slot.start.isBefore(tomorrow)) { // neither today nor tomorrow
                                    if (en) addTonight = true
                                }
                            }
                        }
                        2 -> {
                            if (DateUtils.isTomorrow("UTC", slot.start)) anyDate = true
                            // Applies only with exactly two picks and en set. If the first pick
                            // has no today/tonight wording and no tomorrow slot was seen,
                            // onKeyWord goes before '...'. If both hold, nothing is added. If
                            // exactly one holds, onKeyWord goes before the second date.
                            if (minItems == 2 && en) {
                                if (!isEvening && !anyDate || isEvening && anyDate) {
                                    if (!isEvening) addTonight = true
                                } else {
                                    appendString = "$onKeyWord "
                                }
                            }
                        }
                        // With en false, nothing is added. With en set and neither the
                        // today/tonight wording nor a tomorrow slot seen, onKeyWord goes before
                        // '...'. Otherwise it goes before the third date.
                        3 -> {
                            if (!isEvening && !anyDate || !en) {
                                if (en) addTonight = true
                            } else {
                                appendString = "$onKeyWord "
                            }
                        }
                    }
                    timeMessage += appendString + DateUtils.formatDate(item.day, "UTC") + checkedMinItems
                }
                // Stops at the first matching slot, so each option yields at most one entry.
                break
            }
        }
    }

    var newMessageText = message

    // The inserted onKeyWord lands just before '...', so the substringBefore cut below ends with
    // it.
    if (addTonight) {
        newMessageText = message.replace("...", "$onKeyWord ...")
    }

    // This value is kept for minItems outside 1 to 3, and it does not include the addTonight
    // insertion.
    var result = message

    // Example with en set, andOr 'or', onKeyWord 'on' and todayKeyWord 'today': the first pick is
    // today before 18 UTC, the second is on a non-tomorrow date D. timeMessage is 'today1on D2'.
    // '1' becomes ' or ' and '2' becomes '?', so the result is the text before '...' plus 'today
    // or on D?'.
    when (minItems) {
        1 -> {
            result = newMessageText.substringBefore("...") + timeMessage.replace(
                "1",
                if (rs) {
                    // When rs is set, the instead text is placed before the punctuation, after a
                    // space.
                    " $instead$punctuation"
                } else {
                    punctuation
                }
            )
        }
        2 -> {
            var k = timeMessage.replace("1", " $andOr ")
            k = k.replace(
                "2",
                if (rs) {
                    " $instead$punctuation"
                } else {
                    punctuation
                }
            )
            result = newMessageText.substringBefore("...") + k
        }
        3 -> {
            // Three picks read as a list: ', ' follows the first entry and ' andOr ' follows the
            // second.
            var k = timeMessage.replace("1", ", ")
            k = k.replace("2", " $andOr ")
            k = k.replace(
                "3",
                if (rs) {
                    " $instead$punctuation"
                } else {
                    punctuation
                }
            )
            result = newMessageText.substringBefore("...") + k
        }
    }

    return result
}

/**
 * Sets rs to false and instead to empty, so the output never contains the instead text.
 * buildMessageContent builds its text through this function.
 */
fun buildProposalText(
    messageText: String,
    selectedOptions: List<AvailabilityOption>?,
    todayKeyWord: String,
    tonightKeyWord: String,
    en: Boolean,
    andOrKeyWord: String,
    onKeyWord: String,
    punctuation: String
): String {
    return formatProposalMessage(
        messageText,
        selectedOptions,
        todayKeyWord,
        tonightKeyWord,
        en,
        false,
        andOrKeyWord,
        onKeyWord,
        "",
        punctuation
    )
}
