/*
 * Shows the messages screen. Depending on the conversation load, it draws a retry dialog after a
 * failure, a spinner until the list arrives, an empty notice, or the list itself, always with a 56
 * dp gap at the foot. It also opens the conversation whose id MessengerViewModel holds as pending,
 * then clears that id. The effect that does this reruns when the id changes or when the list first
 * arrives, so an id set before loading finishes is handled once loading ends.
 */
package app.messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.topbar.MessageDialog as ErrorState
import app.topbar.AlphaFade as LoadingIndicator
import ui.theme.AppTypography as AppTextStyles

import io.pellario.tbc.R
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.OnboardingViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

import kotlinx.coroutines.delay

import androidx.compose.ui.graphics.Color

@Composable
fun ConversationsView(
    profile: UserProfile?,
    messengerViewModel: MessengerViewModel,
    onboardingViewModel: OnboardingViewModel,
    userViewModel: UserViewModel,
    usersViewModel: UsersViewModel,
    navActions: NavActions?,
) {
    val conversations = messengerViewModel.conversations.value
    // list stays null until conversations are loaded; the branches below use null for loading and
    // an empty list for no messages.
    val list = conversations?.conversations

    val pendingConversationId = messengerViewModel.pendingConversationId.value
    // Opens the pending conversation shortly after it is set, once the conversations it is looked up in are loaded;
    // "dateUUID-" ids open a date conversation.
    LaunchedEffect(pendingConversationId, list != null) {
            if (pendingConversationId != null) {
                // With no list yet, this asks for the signed-in profile's date details and returns
                // without clearing the id, so the run after the list arrives handles it.
                if (list == null) {
                    profile?.let { messengerViewModel.refreshDateDetails(it.uuid) }
                    return@LaunchedEffect
                }
                // Waits 300 ms first; if the id or the list's presence changes meanwhile, this run
                // is cancelled and a fresh one starts.
                delay(300L)
                // The prefix is nine characters, so "dateUUID-42" gives "42"; a bare "dateUUID-"
                // fails the length check and is loaded as an ordinary id.
                if (pendingConversationId.startsWith("dateUUID-") && pendingConversationId.length > 9) {
                    val dateId = pendingConversationId.substring(9)
                    // With no profile nothing opens, but the id is still cleared below.
                    if (profile != null) {
                        messengerViewModel.openConversationByDate(profile.uuid, dateId)
                        navActions?.openConversation?.invoke()
                    }
                } else if (profile != null) {
                    messengerViewModel.loadConversation(profile.uuid, pendingConversationId, true)
                    navActions?.openConversation?.invoke()
                }
                // Used once: a later visit or Back to this screen does not open it again.
                messengerViewModel.pendingConversationId.value = null
            }
    }
    // Background color is taken from the theme colors.
    val backgroundColor = MaterialTheme.colors.background
    Surface(color = backgroundColor) {
                    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
                    // A failed load replaces the whole list area, and the confirm button runs a
                    // RetryConversationsLoad built from the profile and view model.
                    val loadFailed = messengerViewModel.conversationsLoadFailed.value
                    if (loadFailed) {
                        MessagesTitle()
                        ErrorState(
                            title = null,
                            message = stringResource(R.string.CONVERSATIONS_LOAD_FAILURE),
                            confirmText = stringResource(R.string.TRY_AGAIN),
                            onConfirm = RetryConversationsLoad(profile, messengerViewModel),
                        )
                    } else {
                        val conversationList: List<Conversation>? = list
                        if (conversationList == null) {
                            MessagesTitle()
                            // Weights of 1 and 2.75 put the spinner at about 27% of the free
                            // height, above centre.
                            Spacer(Modifier.weight(1.0F, true))
                            LoadingIndicator(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
                            Spacer(Modifier.weight(2.75F, true))
                        } else if (conversationList.isEmpty()) {
                            MessagesTitle()
                            // The same 1 to 2.75 split places the empty notice as the spinner is
                            // placed.
                            Spacer(Modifier.weight(1.0F, true))
                            Text(
                                stringResource(R.string.NO_MESSAGES),
                                color = MaterialTheme.colors.primary,
                                style = AppTextStyles.listTitle,
                            )
                            Spacer(Modifier.weight(2.75F, true))
                        } else {
                            // The rows are built from the profile, so with no profile the list
                            // area stays blank.
                            if (profile != null) {
                                // weight(1f) gives the list the height left above the 56 dp
                                // spacer, and it scrolls within that.
                                LazyColumn(
                                    modifier = Modifier.weight(1f),
                                    content = ConversationsListContent(conversationList, profile, usersViewModel, userViewModel, messengerViewModel, navActions),
                                )
                            }
                        }
                    }
                    // This spacer closes every branch, so content always stops 56 dp above the
                    // bottom.
                    Spacer(Modifier.height(56.dp))
                    }
    }
}

/**
 * A white h1 title set 16 dp in from the start and 32 dp down; the loading, empty and failure
 * states show it, while the list does not.
 */
@Composable
fun MessagesTitle() {
    Row {
        val title = stringResource(R.string.MESSAGES)
        val textColor = Color.White
        val textStyle = MaterialTheme.typography.h1
        Text(
            title,
            Modifier.padding(start = 16f.dp, top = 32f.dp),
            textColor,
            style = textStyle,
        )
        Spacer(Modifier.height(2.dp))
    }
}
