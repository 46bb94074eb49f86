/*
 * Fills a lazy list from the messages in order: a header item before the first one, then each
 * message's row, then either a conversationsLambda item or a connection top bar, chosen by
 * comparing the message with its neighbours.
 */
package app.messages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Message
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import units.HeaderSize

class MessageListContent2(
    val messages: List<Message>,
    val headerState: MutableState<HeaderSize>,
    val userProfile: UserProfile,
    val viewerId: Int,
    val pageSize: Int,
    val actions: NavActions,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        var index = 0
        for (message in messages) {
            val position = index++
            if (position == 0) {
                lazyListScope.item(content = { ConversationsComposables.buildHeaderBlock(headerState) })
            }
            lazyListScope.item(content = {
                ConversationsComposables.renderMessageRow(
                    message = message,
                    user = userProfile,
                    position = position,
                    loadEarlierThreshold = viewerId,
                    loadEarlierMessages = pageSize,
                    actions = actions,
                )
            })
            // The top bar is used for the last message, a "Date Confirmed" text, a message after a
            // SYSTEM_USER_UNAVAILABLE or SYSTEM_DATE_FAILURE one, or a gap over 15 minutes: at
            // 12:30, a next message at 12:20 passes (12:15 <= 12:20), one at 12:10 does not. The
            // earlier checks keep position + 1 and position - 1 in range.
            if (position != messages.lastIndex && messages[position].message.text != "Date Confirmed" && (position <= 0 || messages[position - 1].message.contentType != MessageContentType.SYSTEM_USER_UNAVAILABLE) && (position <= 0 || messages[position - 1].message.contentType != MessageContentType.SYSTEM_DATE_FAILURE) && messages[position].sentAt.minusMinutes(15L).compareTo(messages[position + 1].sentAt) <= 0) {
                // Within that window, only a change of sender adds the extra item; consecutive
                // messages from one sender get none.
                if (position != messages.lastIndex && messages[position].senderUUID != messages[position + 1].senderUUID) {
                    lazyListScope.item(content = ConversationsComposables.conversationsLambda)
                }
            } else {
                lazyListScope.item(content = { ConversationsComposables.renderConnectionTopBar(msgData = messages[position]) })
            }
        }
    }
}
