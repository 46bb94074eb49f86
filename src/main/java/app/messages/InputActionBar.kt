package app.messages

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.coroutines.DateEventType
import app.utils.DateUtils
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import messenger.ui.AvailabilityBoxContent2
import messenger.ui.CancelDateView
import messenger.ui.ChangeTimeView
import messenger.ui.ChatExpiredMessageLambda
import messenger.ui.ChatExpiredStatus
import messenger.ui.CheckInCard
import messenger.ui.CheckInPanel
import messenger.ui.CheckedInReplyView
import messenger.ui.ConfirmTimeResponseView
import messenger.ui.DateProposalCancelledView
import messenger.ui.DateProposalCounterAcceptView
import messenger.ui.DateProposalCounterUpdateView
import messenger.ui.DateProposalReceivedExpiredMessageView
import messenger.ui.DateProposalRecounterView
import messenger.ui.DateProposalRestartView
import messenger.ui.DateProposalUpdateView
import messenger.ui.DateProposalSentExpiredMessageView
import messenger.ui.DateProposalView
import messenger.ui.DateTimeProposalChangeAvailabilityView
import messenger.ui.DateTimeProposalChangeTimeView
import messenger.ui.DateTimeProposalUpdateTimeView
import messenger.ui.DeletedUserLambdas
import messenger.ui.DeclineTimeChangeContent
import messenger.ui.ImagePlaceholder
import messenger.ui.RunningLateDateIsLateView
import messenger.ui.RunningLateView
import messenger.ui.ShowButtons
import messenger.ui.lateTimeActions
import messenger.ui.ShowReconfirm
import messenger.ui.TimeActionBar
import messenger.ui.showCheckIn
import messenger.ui.showDeclineContent
import messenger.ui.TimeChangeAcceptedScreen
import messenger.ui.SendMessageView
import messenger.ui.showActions
import ui.theme.ThemeColors

/**
 * The bar under the conversation: the view for the conversation's state. onScroll scrolls to the
 * newest message; onHeightChanged reports the bar's height.
 */
@Composable
fun InputActionBar(
    loggedInUserProfile: UserProfile,
    analyticsViewModel: AnalyticsViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    likesViewModel: LikesViewModel?,
    locationViewModel: LocationViewModel?,
    messengerViewModel: MessengerViewModel?,
    onScroll: () -> Unit,
    onHeightChanged: (Dp) -> Unit,
    navActions: NavActions?,
    // The liked profile a date is proposed to before any conversation exists (the likes flow).
    dateProfile: UserPublicProfile? = null,
) {
    // Closing a state's view puts back the state the conversation itself gives.
    val onClose = { messengerViewModel?.let { it.conversationState(it.computeConversationState(loggedInUserProfile.uuid)) } ?: Unit }
    // The other party's first name, for the views that address them.
    val date = messengerViewModel?.dateDetails()
    val conversation = messengerViewModel?.selectedConversation?.value
    val dateName = date?.let { if (loggedInUserProfile.uuid == it.user1UUID) it.user2FirstName else it.user1FirstName }
        ?: conversation?.let { otherUserName(loggedInUserProfile.uuid, it) } ?: dateProfile?.firstName ?: ""
    when (messengerViewModel?.conversationState()) {
        DateEventType.CHAT -> SendMessageView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onHeightChanged = onHeightChanged)
        DateEventType.DATE_PROPOSAL -> DateProposalView(loggedInUserProfile, conversation?.let { otherUserUuid(loggedInUserProfile.uuid, it) } ?: dateProfile?.uuid ?: "", dateName, analyticsViewModel, messengerViewModel)
        DateEventType.DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY -> DateTimeProposalChangeAvailabilityView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_TIME_PROPOSAL_CHANGE_TIME -> DateTimeProposalChangeTimeView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_TIME_PROPOSAL_UPDATE_TIME -> DateTimeProposalUpdateTimeView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        // The day of the slot picked from the counter proposal, e.g. "Friday".
        DateEventType.DATE_PROPOSAL_COUNTER_ACCEPT -> DateProposalCounterAcceptView(loggedInUserProfile, dateName, messengerViewModel.selectedSlot.value?.let { DateUtils.formatDate(it.start, it.timezone) } ?: "", analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_PROPOSAL_COUNTER_UPDATE -> DateProposalCounterUpdateView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_PROPOSAL_RECOUNTER -> DateProposalRecounterView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_PROPOSAL_RESTART -> DateProposalRestartView.render(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        // A date that failed because one of them was taken at that time offers new days; dismissing leaves the chat bar.
        DateEventType.DATE_FAILED_USER_UNAVAILABLE -> DateProposalRestartView.render(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel) { messengerViewModel.conversationState(DateEventType.CHAT) }
        DateEventType.DATE_PROPOSAL_UPDATE -> DateProposalUpdateView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        // A proposal whose times have passed is answered with new times; dismissing leaves the chat bar.
        DateEventType.DATE_PROPOSAL_SENT_EXPIRED, DateEventType.DATE_PROPOSAL_SENT_EXPIRED_MESSAGE -> DateProposalSentExpiredMessageView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel) { messengerViewModel.conversationState(DateEventType.CHAT) }
        DateEventType.DATE_PROPOSAL_RECEIVED_EXPIRED, DateEventType.DATE_PROPOSAL_RECEIVED_EXPIRED_MESSAGE -> DateProposalReceivedExpiredMessageView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel) { messengerViewModel.conversationState(DateEventType.CHAT) }
        DateEventType.CHECK_IN_SELECT_MESSAGE -> showCheckIn(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.CHECKED_IN_REPLY -> CheckedInReplyView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.CONFIRM_TIME_RESPONSE -> ConfirmTimeResponseView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_WINDOW_EXPIRED -> ChatExpiredMessageLambda()
        DateEventType.DATE_CANCELLED -> ImagePlaceholder()
        // The other person deleted their account: the deleted-user notice.
        DateEventType.ACCOUNT_DELETED -> DeletedUserLambdas.deletedUserContent()
        // A missed check-in ends the chat; the banner names who missed it.
        DateEventType.INCOMPLETE_CHECK_IN_BY_THEM, DateEventType.INCOMPLETE_CHECK_IN_BY_YOU -> ChatExpiredStatus.showDateStatus(dateName, messengerViewModel.conversationState())
        DateEventType.DATE_PROPOSAL_CANCEL -> DateProposalCancelledView.render(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.RECONFIRM_TIME -> ShowReconfirm(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DECLINE_TIME_CHANGE -> DeclineTimeChangeContent(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.ACCEPT_TIME_CHANGE -> TimeChangeAcceptedScreen(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.CHANGE_TIME -> ChangeTimeView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.RUNNING_LATE -> RunningLateView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.RUNNING_LATE_DATE_IS_LATE -> RunningLateDateIsLateView(loggedInUserProfile, analyticsViewModel, messengerViewModel, onClose)
        // A received proposal or counter is answered here: accept picks the time, counter opens the
        // counter (or re-counter) view, decline the decline view, dismiss leaves the chat bar.
        DateEventType.DATE_PROPOSAL_RECEIVED, DateEventType.DATE_PROPOSAL_COUNTER_RECEIVED -> ShowButtons(
            onAcceptClick = { messengerViewModel.conversationState(DateEventType.DATE_PROPOSAL_COUNTER_ACCEPT) },
            onCounterClick = { messengerViewModel.conversationState(if (messengerViewModel.conversationState() == DateEventType.DATE_PROPOSAL_RECEIVED) DateEventType.DATE_PROPOSAL_COUNTER_UPDATE else DateEventType.DATE_PROPOSAL_RECOUNTER) },
            onDeclineClick = { messengerViewModel.conversationState(DateEventType.DATE_PROPOSAL_DECLINE) },
            onCancelRequest = { messengerViewModel.conversationState(DateEventType.CHAT) },
        )
        // Check-in: before the date the button is grey and does nothing; at the date it opens the
        // check-in message picker. The middle button is running late: the reply to a late date
        // (RUNNING_LATE_DATE_IS_LATE) when they are late, else RUNNING_LATE. Cancel goes to
        // CANCEL_DATE, the cancel-date message picker. Once checked in, the check-in button shows the tick.
        DateEventType.PRE_CHECK_IN, DateEventType.PRE_CHECK_IN_RUNNING_LATE, DateEventType.PRE_CHECK_IN_DATE_IS_LATE,
        DateEventType.PRE_CHECK_IN_BOTH_LATE, DateEventType.CHECK_IN, DateEventType.CHECK_IN_RUNNING_LATE,
        DateEventType.CHECK_IN_DATE_IS_LATE, DateEventType.CHECK_IN_BOTH_LATE -> {
            val canCheckIn = !messengerViewModel.conversationState().name.startsWith("PRE_")
            CheckInCard(
                showCheckIn = canCheckIn,
                onCheckInClick = { if (canCheckIn) messengerViewModel.conversationState(DateEventType.CHECK_IN_SELECT_MESSAGE) },
                isEnabled = false,
                onReplyClick = { messengerViewModel.conversationState(if (messengerViewModel.conversationState().name.endsWith("DATE_IS_LATE")) DateEventType.RUNNING_LATE_DATE_IS_LATE else DateEventType.RUNNING_LATE) },
                onCancelRequest = { messengerViewModel.conversationState(DateEventType.CANCEL_DATE) },
            )
        }
        DateEventType.CHECKED_IN_AWAITING_DATE -> CheckInPanel(
            canCheckIn = true,
            onCheckInClick = {},
            isCheckedIn = true,
            onCancelRequest = { messengerViewModel.conversationState(DateEventType.CANCEL_DATE) },
        )
        // A date-time proposal from them: accept requests the date in the user's country, city and
        // region with them and confirms the time (DATE_TIME_CONFIRMED); counter proposes another
        // time (DATE_TIME_PROPOSAL_CHANGE_TIME), decline opens the decline view, dismiss leaves the
        // chat bar.
        DateEventType.DATE_TIME_PROPOSAL_RECEIVED -> {
            val otherUuid = otherUserUuid(loggedInUserProfile.uuid, conversation)
            ShowButtons(
                onAcceptClick = {
                    messengerViewModel.sendDateTimeAcceptance(
                        connectionsViewModel?.selectedCountry?.uuid ?: "", connectionsViewModel?.selectedCity?.uuid ?: "",
                        connectionsViewModel?.selectedRegion?.uuid ?: "", loggedInUserProfile,
                        otherUuid, dateName,
                        MessageContent(MessageContentType.DATE_TIME_CONFIRMED, dateSlot = messengerViewModel.confirmedTimeSlot.value,
                            date = messengerViewModel.proposedDateTime.value)
                    )
                },
                onCounterClick = { messengerViewModel.conversationState(DateEventType.DATE_TIME_PROPOSAL_CHANGE_TIME) },
                onDeclineClick = { messengerViewModel.conversationState(DateEventType.DATE_PROPOSAL_DECLINE) },
                onCancelRequest = { messengerViewModel.conversationState(DateEventType.CHAT) },
            )
        }
        // A time change from them: accept or decline it, or propose another time (CHANGE_TIME, as
        // COUNTER_TIME_CHANGE has no view); dismiss leaves the chat bar.
        DateEventType.TIME_PROPOSAL_RECEIVED -> ShowButtons(
            onAcceptClick = { messengerViewModel.conversationState(DateEventType.ACCEPT_TIME_CHANGE) },
            onCounterClick = { messengerViewModel.conversationState(DateEventType.CHANGE_TIME) },
            onDeclineClick = { messengerViewModel.conversationState(DateEventType.DECLINE_TIME_CHANGE) },
            onCancelRequest = { messengerViewModel.conversationState(DateEventType.CHAT) },
        )
        // Their request to confirm the time: confirm it, alter it, or cancel the date.
        DateEventType.CONFIRM_TIME_RECEIVED -> lateTimeActions(
            onConfirmTimeClick = { messengerViewModel.conversationState(DateEventType.CONFIRM_TIME_RESPONSE) },
            onAlterTimeClick = { messengerViewModel.conversationState(DateEventType.CHANGE_TIME) },
            onCancelRequest = { messengerViewModel.conversationState(DateEventType.CANCEL_DATE) },
        )
        // A confirmed time: ask them to confirm it again (RECONFIRM_TIME), alter it or cancel the
        // date. Once our request is out (CONFIRM_TIME_SENT) confirm is greyed and does nothing while
        // we wait for their reply.
        DateEventType.TIME_CONFIRMED, DateEventType.CONFIRM_TIME_SENT -> TimeActionBar(
            canConfirm = messengerViewModel.conversationState() == DateEventType.TIME_CONFIRMED,
            onConfirmTimeClick = { if (messengerViewModel.conversationState() == DateEventType.TIME_CONFIRMED) messengerViewModel.conversationState(DateEventType.RECONFIRM_TIME) },
            onAlterTimeClick = { messengerViewModel.conversationState(DateEventType.CHANGE_TIME) },
            onCancelRequest = { messengerViewModel.conversationState(DateEventType.CANCEL_DATE) },
        )
        // Our proposal or counter awaits their answer: edit its availability (DATE_PROPOSAL_UPDATE
        // or DATE_PROPOSAL_COUNTER_UPDATE, which send it again) or cancel it (DATE_PROPOSAL_CANCEL,
        // as DATE_PROPOSAL_COUNTER_CANCEL has no view). Our time awaiting theirs: edit alters the
        // time (DATE_TIME_PROPOSAL_UPDATE_TIME), the other action offers days instead
        // (DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY). AvailabilityBoxContent2 is bar content
        // only; it sits in the 80 dp bar under the action bar, as in lateTimeActions.
        DateEventType.DATE_PROPOSAL_SENT, DateEventType.DATE_PROPOSAL_COUNTER_SENT, DateEventType.DATE_TIME_PROPOSAL_SENT -> Column(Modifier.fillMaxWidth()) {
            val sent = messengerViewModel.conversationState()
            showActions()
            Surface(Modifier.height(80.dp).fillMaxWidth(), color = ThemeColors.resolveColor(18)) {
                BoxWithConstraints {
                    AvailabilityBoxContent2(
                        shouldShowEdit = true,
                        onEditTap = {
                            messengerViewModel.conversationState(when (sent) {
                                DateEventType.DATE_TIME_PROPOSAL_SENT -> DateEventType.DATE_TIME_PROPOSAL_UPDATE_TIME
                                DateEventType.DATE_PROPOSAL_SENT -> DateEventType.DATE_PROPOSAL_UPDATE
                                else -> DateEventType.DATE_PROPOSAL_COUNTER_UPDATE
                            })
                        },
                        onCancel = { messengerViewModel.conversationState(if (sent == DateEventType.DATE_TIME_PROPOSAL_SENT) DateEventType.DATE_TIME_PROPOSAL_CHANGE_AVAILABILITY else DateEventType.DATE_PROPOSAL_CANCEL) },
                    )(this)
                }
            }
        }
        DateEventType.CANCEL_DATE -> CancelDateView(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        DateEventType.DATE_PROPOSAL_DECLINE -> showDeclineContent(loggedInUserProfile, dateName, analyticsViewModel, messengerViewModel, onClose)
        // States whose views are still out of the build (see build-support/left-out.txt) draw
        // nothing yet.
        else -> {}
    }
}
