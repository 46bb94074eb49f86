/*
 * Builds the LazyListScope content for the conversations list, with one clickable row per
 * conversation, titled with the other participant's name. A tap first asks MessengerViewModel to
 * load that conversation, then navigates to it.
 */
package app.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.UserViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import ui.theme.AppTypography

/** The conversations list: one row per conversation, named after the other participant. */
fun ConversationsListContent(
    conversations: List<Conversation>,
    profile: UserProfile,
    usersViewModel: UsersViewModel,
    userViewModel: UserViewModel,
    messengerViewModel: MessengerViewModel,
    navActions: NavActions?,
): LazyListScope.() -> Unit = {
    items(conversations) { conversation ->
        Text(
            otherUserName(profile.uuid, conversation),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Same call and order as the pending-id path in ConversationsView, so a tapped
                    // conversation and one opened by id load the same way.
                    messengerViewModel.loadConversation(profile.uuid, conversation.uuid, true)
                    // With navActions null the load still runs, but no screen opens.
                    navActions?.openConversation?.invoke()
                }
                .padding(16.dp),
            color = MaterialTheme.colors.primary,
            style = AppTypography.listTitle,
        )
    }
}
