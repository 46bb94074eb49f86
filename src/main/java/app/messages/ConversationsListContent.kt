package app.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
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
        // The other participant's name; a null or empty one shows the deleted-user text.
        val name = if (profile.uuid == conversation.participantUUID1) conversation.displayNameUUID2 else conversation.displayNameUUID1
        Text(
            name?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.DELETED_USER),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    messengerViewModel.loadConversation(profile.uuid, conversation.uuid, true)
                    navActions?.openConversation?.invoke()
                }
                .padding(16.dp),
            color = MaterialTheme.colors.primary,
            style = AppTypography.listTitle,
        )
    }
}
