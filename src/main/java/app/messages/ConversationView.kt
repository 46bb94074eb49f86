/*
 * Builds the chat screen from several view models, reading the selected conversation, its
 * messages, date details and request statuses again on every recomposition. LaunchedEffect blocks
 * keyed on those values show toasts, scroll the list, mark the conversation read, load the other
 * participant's profile, and drive the top bar's progress value. The body picks a spinner, a date
 * proposal, the message list or a retry view from the conversation state and load statuses. Back
 * navigation is allowed only while four statuses are idle. At most one dialog is shown at a time.
 * Helper functions format timestamps, show the retry view and work out who the other participant
 * is.
 */
package app.messages

import android.widget.Toast
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.coroutines.DateEventType as ConversationState
import app.coroutines.SyncStatus
import app.coroutines.LoadState
import app.coroutines.LocationStatus2 as LocationStatus
import app.coroutines.markSelectedConversationAsRead
import app.coroutines.RequestStatus
import app.coroutines.SendStatus
import ui.theme.AppTypography as AppTextStyles
import ui.theme.ThemeColors.resolveColor as themeColor
import app.topbar.topAppBar as AppTopBar
import app.topbar.BackHandler as BackPressHandler
import app.topbar.ButtonAction
import app.topbar.MessageDialog as ErrorMessageView
import app.topbar.AlphaFade as LoadingSpinner
import app.topbar.NavigationIcon
import app.topbar.showAlertDialog
import app.utils.DateUtils
import io.pellario.tbc.R
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.Message
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.LocationViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UpcomingEventsViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import messenger.ui.ArrangingDateContent as DateProposalContent
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Chat screen: top bar with the other participant's name and options menu,
 * the message list (or a loading / date proposal / error state) and the
 * input bar, plus the onboarding help, unmatch confirmation and
 * switch-to-Edinburgh dialogs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun render(
    loggedInUserProfile: UserProfile,
    matchName: String? = null,
    analyticsViewModel: AnalyticsViewModel?,
    connectionsViewModel: ConnectionsViewModel?,
    likesViewModel: LikesViewModel?,
    locationViewModel: LocationViewModel?,
    messengerViewModel: MessengerViewModel?,
    onboardingViewModel: OnboardingViewModel?,
    upcomingEventsViewModel: UpcomingEventsViewModel?,
    userViewModel: UserViewModel?,
    navActions: NavActions?,
) {
    // The context is captured here so effects can show toasts after composition.
    val context = LocalContext.current
    // This list state is shared by the list, the send and load effects and the input bar
    // callbacks, so each of them scrolls the same list.
    val listState = rememberLazyListState()
    // This scope lets plain callbacks, such as the input bar lambdas, call the suspending scroll
    // functions.
    val coroutineScope = rememberCoroutineScope()

    // These values are read again on every recomposition, and all of them are null when the
    // matching view model is null.
    val conversation = messengerViewModel?.selectedConversation?.value
    val messages = messengerViewModel?.messages()
    val date = messengerViewModel?.dateDetails()
    val userPublic = userViewModel?.profile?.value

    // Each status falls back to an idle value when its view model is missing. With a null
    // messengerViewModel, deleteState is LOADING, so the screen shows only the spinner and no
    // input bar.
    val deleteState = messengerViewModel?.conversationState() ?: ConversationState.LOADING
    val sendMessageState = messengerViewModel?.dateUpdateStatus() ?: RequestStatus.NOT_STARTED
    // This progress value for the top bar is set only by the sendMessageState effect below: 0.8
    // for ordinal 1, 1.0 for ordinal 5 and 0 otherwise. It is remembered, so it survives
    // recomposition.
    var conversationMessagesProgress by remember { mutableStateOf(0f) }
    val conversationLoadState = messengerViewModel?.messagesStatus() ?: LoadState.NOT_STARTED
    // messagesLoadState drives the pull-refresh indicator and the earlier-messages toast.
    // conversationLoadState and dateLoadState decide whether the body shows the retry view.
    val messagesLoadState = messengerViewModel?.conversationLoadStatus() ?: LoadState.NOT_STARTED
    val dateLoadState = messengerViewModel?.dateDetailsLoadStatus() ?: LoadState.NOT_STARTED
    val sendMessageStatus = messengerViewModel?.screenState() ?: SendStatus.READY
    val patchDateStatus = upcomingEventsViewModel?.dateUpdateStatus?.value ?: RequestStatus.NOT_STARTED
    val getLocationStatus = locationViewModel?.getLocationStatus() ?: LocationStatus.NOT_STARTED
    // The height starts at 84 dp until the input bar reports its measured height. It sizes the
    // spacer at the bottom of the reversed list so the newest message is not covered by the bar.
    var inputBarHeight by remember { mutableStateOf(84.dp) }

    // Fades the message list in once the messages are shown.
    val visibilityState = remember { MutableTransitionState(false) }
    // The transition state starts false, so the list is transparent at first. Only the messages
    // effect sets it true, and nothing here sets it back, so later message updates do not fade
    // again.
    val visibilityTransition = updateTransition(visibilityState, label = "visibility")
    val messagesAlpha by visibilityTransition.animateFloat(
        transitionSpec = { tween(durationMillis = 300, delayMillis = 0) },
        label = "alpha",
    ) { visible -> if (visible) 1f else 0f }

    var showingOptionsMenu by remember { mutableStateOf(false) }
    var showingUnmatchConfirm by remember { mutableStateOf(false) }
    var showOnboardingHelpDialog by remember { mutableStateOf(false) }
    // The alert flag is held in the view model, so it is cleared there (see the dialog below) and
    // not in local state.
    val showsSwitchToEdinburghAlert = messengerViewModel?.showSwitchToEdinburghAlert?.value ?: false

    // This effect is keyed on the view model, so it runs once per instance and checks conversation
    // only at launch. The dialog appears after 500 ms, and only when the prompt state is exactly
    // false; a null state shows nothing.
    LaunchedEffect(onboardingViewModel) {
        if (conversation == null && onboardingViewModel?.helpPrompt13State?.value == false) {
            delay(500)
            showOnboardingHelpDialog = true
        }
    }

    // conversation comes from messengerViewModel, so it is non-null only when the view model is,
    // and the !! depends on that. The effect reruns each time a different conversation is
    // selected.
    LaunchedEffect(conversation) {
        if (conversation != null) {
            markSelectedConversationAsRead(messengerViewModel!!, loggedInUserProfile.uuid)
        }
    }

    // This loads whichever participant of the date is not the logged-in user. If the logged-in id
    // matches user1UUID, user2 is loaded; any other id loads user1.
    LaunchedEffect(date) {
        if (date != null) {
            if (loggedInUserProfile.uuid == date.user1UUID) {
                userViewModel?.loadProfile(date.user2UUID, false)
            } else {
                userViewModel?.loadProfile(date.user1UUID, false)
            }
        }
    }

    // Ordinals are those declared by SendStatus.
    LaunchedEffect(sendMessageStatus) {
        // For ordinal 2 the effect waits 300 ms and then animates to item 0, the bottom spacer, so
        // the newest messages come into view. Ordinal 3 shows the send-failed toast, and every
        // other ordinal does nothing.
        when (sendMessageStatus.ordinal) {
            2 -> {
                delay(300)
                if (messages != null) {
                    listState.animateScrollToItem(0)
                }
            }

            3 -> Toast.makeText(
                context,
                context.getString(R.string.SEND_MESSAGE_FAILED),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    // A failed date update (a check-in, running late, a cancelled date) gets its toast.
    val dateSubmissionStatus = messengerViewModel?.dateSubmissionStatus() ?: SyncStatus.NOT_STARTED
    // Each change of the submission status reruns this effect. It passes a new state holder that
    // carries the conversation state as it was at that recomposition.
    LaunchedEffect(dateSubmissionStatus) {
        sendMessageEffect(dateSubmissionStatus, context, mutableStateOf(deleteState))
    }

    // Ordinal as declared by LoadState.
    LaunchedEffect(messagesLoadState) {
        // Only ordinal 3 shows a toast. The pull-refresh indicator still reads this same status.
        if (messagesLoadState.ordinal == 3) {
            Toast.makeText(
                context,
                context.getString(R.string.EARLIER_MESSAGES_LOAD_FAILED),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    // Ordinals are those declared by RequestStatus.
    LaunchedEffect(sendMessageState) {
        // Example: ordinal 1 sets the bar to 0.8, and ordinal 5 sets it to 1.0, logs the event,
        // navigates up and then resets the view model. Ordinal 2 shows the error toast, clears the
        // bar and logs the failure.
        when (sendMessageState.ordinal) {
            1 -> conversationMessagesProgress = 0.8f
            2 -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.UNMATCH_ERROR_MESSAGE),
                    Toast.LENGTH_LONG,
                ).show()
                conversationMessagesProgress = 0.0f
                analyticsViewModel?.trackEvent("Unmatched Failed", null)
            }

            5 -> {
                conversationMessagesProgress = 1.0f
                analyticsViewModel?.trackEvent("Unmatched", null)
                navActions?.navigateUp?.invoke()
                messengerViewModel?.reset()
            }

            else -> conversationMessagesProgress = 0.0f
        }
    }

    // Leaving is allowed only when the send, date-patch, location and unmatch statuses are all
    // idle; otherwise a wait toast is shown. A support chat returns to the conversation list
    // instead of the previous screen, and the view model is reset after either navigation.
    BackPressHandler {
        if (sendMessageStatus == SendStatus.READY &&
            patchDateStatus == RequestStatus.NOT_STARTED &&
            getLocationStatus == LocationStatus.NOT_STARTED &&
            sendMessageState == RequestStatus.NOT_STARTED
        ) {
            if (messengerViewModel?.isSupportChat() == true) {
                navActions?.openConversations?.invoke()
            } else {
                navActions?.navigateUp?.invoke()
            }
            messengerViewModel?.reset()
        } else {
            Toast.makeText(context, context.getString(R.string.PLEASE_WAIT), Toast.LENGTH_LONG).show()
        }
    }

    // In the top bar, isBusy is the negation of the back handler's four-status check, so the
    // progress bar shows exactly when back presses are refused. The options button appears only
    // once a conversation is selected.
    Scaffold(
        topBar = {
            val title = matchName ?: otherUserName(loggedInUserProfile.uuid, conversation)
            val isBusy = !(sendMessageStatus == SendStatus.READY &&
                patchDateStatus == RequestStatus.NOT_STARTED &&
                getLocationStatus == LocationStatus.NOT_STARTED &&
                sendMessageState == RequestStatus.NOT_STARTED)
            AppTopBar(
                title = title,
                navButtonType = if (deleteState == ConversationState.DATE_PROPOSAL) {
                    // The date proposal state shows a close icon; every other state shows a back
                    // icon. Both run the same navigate-up-then-reset action.
                    NavigationIcon.CLOSE
                } else {
                    NavigationIcon.BACK
                },
                navButtonAction = {
                    navActions?.navigateUp?.invoke()
                    messengerViewModel?.reset()
                },
                buttonAction = if (conversation != null) ButtonAction.MORE else null,
                statusBar = deleteState != ConversationState.LOADING,
                navButtonAction2 = { showingOptionsMenu = true },
                showProgress = isBusy,
                progressValue = conversationMessagesProgress,
                content = {
                    ConversationOptionsMenu(
                        expanded = showingOptionsMenu,
                        conversationState = deleteState,
                        // The profile last loaded is reported only when it is the other participant's.
                        publicProfile = userPublic?.takeIf { it.uuid == otherUserUuid(loggedInUserProfile.uuid, conversation) },
                        navActions = navActions,
                        onDismiss = { showingOptionsMenu = false },
                        onUnmatch = {
                            showingOptionsMenu = false
                            showingUnmatchConfirm = true
                        },
                    )
                },
            )
        },
        bottomBar = {
            if (deleteState != ConversationState.LOADING) {
                // The first callback scrolls to the newest end. The second stores the bar's new
                // height and then scrolls, so the newest message stays visible above the resized
                // bar.
                InputActionBar(
                    loggedInUserProfile,
                    analyticsViewModel,
                    connectionsViewModel,
                    likesViewModel,
                    locationViewModel,
                    messengerViewModel,
                    { coroutineScope.launch { listState.animateScrollToItem(0) } },
                    { height: Dp ->
                        inputBarHeight = height
                        coroutineScope.launch { listState.animateScrollToItem(0) }
                    },
                    navActions,
                    userPublic,
                )
            }
        },
    ) { padding ->
        if (conversationLoadState != LoadState.LOAD_FAILED && dateLoadState != LoadState.LOAD_FAILED) {
            // A failed conversation load or date load shows the retry view before any state is
            // checked. After that, the branches are checked in order: loading, then date proposal,
            // then messages. Any other state with null messages also falls through to the retry
            // view.
            when {
                deleteState == ConversationState.LOADING -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The weights 1 and 2.75 split the free height so the spinner sits about
                        // 1/3.75, or roughly 27%, of the way down.
                        Spacer(Modifier.weight(1.0f))
                        LoadingSpinner(
                            modifier = Modifier.size(50.dp).padding(4.dp),
                            strokeWidth = 2.dp,
                            visible = true,
                        )
                        Spacer(Modifier.weight(2.75f))
                    }
                }

                deleteState == ConversationState.DATE_PROPOSAL -> {
                    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                        LazyColumn {
                            // The proposal content gets the passed match name, or falls back to
                            // the name worked out from the conversation.
                            item { DateProposalContent(matchName ?: otherUserName(loggedInUserProfile.uuid, conversation)) }
                        }
                    }
                }

                messages != null -> {
                    // indexOfFirst gives -1 when there is no match, and then no bubble is flagged.
                    // Example: for senders [other, own, own], firstOwnIndex is 1 and
                    // firstOtherIndex is 0.
                    val firstOwnIndex = messages.indexOfFirst { it.senderUUID == loggedInUserProfile.uuid }
                    val firstOtherIndex = messages.indexOfFirst { it.senderUUID != loggedInUserProfile.uuid }

                    // The effect restarts when the messages value changes. It jumps to item 0
                    // without animation, then starts the fade-in.
                    LaunchedEffect(messages) {
                        listState.scrollToItem(0)
                        visibilityState.targetState = true
                    }

                    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                        // Refreshing counts as true for every status except NOT_STARTED. A pull
                        // builds a LaunchConversationAction for the view model and invokes it at
                        // once; without a view model, a pull does nothing.
                        val pullRefreshState = rememberPullRefreshState(
                            refreshing = messagesLoadState != LoadState.NOT_STARTED,
                            onRefresh = { messengerViewModel?.let { LaunchConversationAction(it)() } },
                        )
                        Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxWidth().alpha(messagesAlpha),
                                state = listState,
                                reverseLayout = true,
                            ) {
                                // This spacer is item 0. Because of reverseLayout it sits at the
                                // very bottom, and every scroll to index 0 lands on it, with the
                                // first message in the list just above it.
                                item { Spacer(Modifier.height(inputBarHeight)) }
                                itemsIndexed(messages) { index, message ->
                                    // The latest own message carries the "Sent" label; a location
                                    // message opens the map.
                                    MessageBubble(
                                        message = message,
                                        isOutgoing = message.senderUUID == loggedInUserProfile.uuid,
                                        isFirstInGroup = index == firstOwnIndex,
                                        isLastInGroup = index == firstOtherIndex,
                                        showStatus = true,
                                        onClick = message.message.location?.let { location -> { navActions?.showLocation?.invoke(location) } },
                                    )
                                }
                            }
                            // The indicator shares the pull state and refreshing flag with the
                            // modifier above. It is pinned to the top of the box and scales as it
                            // is pulled.
                            PullRefreshIndicator(
                                refreshing = messagesLoadState != LoadState.NOT_STARTED,
                                state = pullRefreshState,
                                modifier = Modifier.align(Alignment.TopCenter),
                                backgroundColor = themeColor(39),
                                scale = true,
                            )
                        }
                        Spacer(Modifier.weight(1.0f))
                    }
                }

                else -> {
                    // Reaching this branch means neither load failed, yet there are no messages to
                    // show in the current state.
                    renderLoadError(loggedInUserProfile.uuid, conversation, messengerViewModel)
                }
            }
        } else {
            renderLoadError(loggedInUserProfile.uuid, conversation, messengerViewModel)
        }
    }

    // The dialogs are checked in priority order: onboarding help, then the unmatch confirmation,
    // then the Edinburgh alert. A lower one appears only once the flags above it are cleared. Both
    // help strings fall back to an empty name.
    if (showOnboardingHelpDialog) {
        showAlertDialog(
            title = stringResource(R.string.MATCH_WITH, matchName ?: ""),
            message = stringResource(R.string.CHAT_OPTIONS_HELP_MESSAGE, matchName ?: ""),
            onConfirm = {
                onboardingViewModel?.refreshHelpPrompt(13)
                showOnboardingHelpDialog = false
            },
            confirmText = stringResource(R.string.DISMISS),
        )
    } else if (showingUnmatchConfirm) {
        showAlertDialog(
            title = stringResource(R.string.ARE_YOU_SURE),
            message = stringResource(R.string.UNMATCH_CONFIRMATION_MESSAGE),
            // showAlertDialog runs onConfirm on a tap outside, so cancelling is its confirm
            // action and the unmatch its second (dismiss) button.
            onConfirm = { showingUnmatchConfirm = false },
            confirmText = stringResource(R.string.CANCEL),
            onDismiss = {
                showingUnmatchConfirm = false
                conversation?.let {
                    // The unmatch runs only when a conversation is selected. Because conversation
                    // is read from this view model, it is non-null only when the view model is.
                    messengerViewModel!!.unmatchConversation(it.uuid, loggedInUserProfile.uuid)
                }
            },
            dismissText = stringResource(R.string.UNMATCH),
        )
    } else if (showsSwitchToEdinburghAlert) {
        // Confirming clears the flag in the view model, so the alert goes away on the next
        // recomposition.
        showAlertDialog(
            title = stringResource(R.string.SWITCH_TO_EDINBURGH_TITLE),
            message = stringResource(R.string.SWITCH_TO_EDINBURGH_MESSAGE),
            onConfirm = { messengerViewModel?.showSwitchToEdinburghAlert?.value = false },
        )
    }
}

/** Centered date and time line shown above a message. */
@Composable
fun renderMessage(
    message: Message,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val dateUtils = DateUtils
        // The date and the time are both formatted in the device's default time zone, so the two
        // halves agree. The flags are passed by position to DateUtils.
        val formattedDate = dateUtils.formatDateWithOptions(
            message.sentAt, true,
            false,
            true, false, false, true, false, timezone = TimeZone.getDefault().id,
        )
        val formattedTime = dateUtils.formatTime(message.sentAt, TimeZone.getDefault().id, false, false)
        Text(
            "$formattedDate $formattedTime",
            Modifier.padding(top = 12.dp, bottom = 10.dp),
            themeColor(23),
            style = AppTextStyles.captionRegular,
        )
    }
}

/** Shown when the messages could not be loaded; "Try Again" reloads them. */
@Composable
fun renderLoadError(
    loggedInUserProfileUUID: String?,
    conversation: Conversation?,
    messengerViewModel: MessengerViewModel?,
) {
    // Try Again reloads only when both the conversation and the user id are present; otherwise the
    // button does nothing.
    ErrorMessageView(
        message = stringResource(R.string.MESSAGES_LOAD_FAILURE),
        confirmText = stringResource(R.string.TRY_AGAIN),
        onConfirm = {
            if (conversation != null && loggedInUserProfileUUID != null) {
                messengerViewModel?.loadConversation(loggedInUserProfileUUID, conversation.uuid, true)
            }
        },
    )
}

/** Ordinals are those declared by the message content type (6..10 are the SYSTEM_* types). */
fun isFailedStatus(message: Message): Boolean = message.message.type.ordinal in 6..10

/**
 * This function is composable because stringResource needs composition. A null conversation gives
 * an empty string, and the top bar then shows that empty title unless matchName is set.
 */
@Composable
fun otherUserName(
    loggedInUserProfileUUID: String,
    conversation: Conversation?,
): String {
    val c = conversation ?: return ""
    // Any id other than participant 1's is treated as participant 1 being the other participant. A null or empty
    // name shows the deleted-user text.
    return if (loggedInUserProfileUUID == c.participantUUID1) {
        // Example: when the logged-in id equals participantUUID1 and displayNameUUID2 is "", the
        // deleted-user text is returned.
        c.displayNameUUID2?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.DELETED_USER)
    } else {
        c.displayNameUUID1?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.DELETED_USER)
    }
}

/**
 * The participant chosen here matches the one otherUserName picks, so the name and profile refer
 * to the same person. The top bar uses this id to keep only the other participant's loaded
 * profile. A null conversation returns "".
 */
@Composable
fun otherUserUuid(
    loggedInUserProfileUUID: String,
    conversation: Conversation?,
): String {
    val c = conversation ?: return ""
    // Same rule as otherUserName: any id other than participantUUID1 yields participantUUID1.
    return if (loggedInUserProfileUUID == c.participantUUID1) c.participantUUID2 else c.participantUUID1
}
