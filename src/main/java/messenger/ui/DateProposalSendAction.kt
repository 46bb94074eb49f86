/*
 * Wraps a sendMessage call as a no-argument action, so a tap sends the current draft together with
 * any date or proposal content.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.t2_2
import b1.i_2
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel

private class DateProposalSendAction(
    val userProfile: UserProfile,
    val analyticsModel: AnalyticsViewModel,
    val messengerModel: MessengerViewModel?,
    val connectionDate: ConnectionDate?,
    val content: MessageContent?,
    val onSent: () -> Unit,
    val draftMessage: MutableState<String>,
    val hapticFeedback: t2_2,
    val navigator: i_2,
    val isConsentChecked: MutableState<Boolean>,
): Function0<Unit> {
    /**
     * A fresh QuietSendAction is built on each call from the haptic, navigator and consent state.
     * The draft text is read at that moment, so each tap sends whatever the state then holds.
     */
    override fun invoke() {
        // The message type is picked in order: the connection date's template content type, then
        // the given content's type, then TEXT. For example, a null date with DATE_PROPOSAL content
        // gives DATE_PROPOSAL, and both null gives TEXT.
        sendMessage(
            userProfile = userProfile,
            analyticsModel = analyticsModel,
            messengerModel = messengerModel,
            type = connectionDate?.template?.content?.contentType
                ?: if(content != null) {
                    content.contentType
                } else {
                    MessageContentType.TEXT
                },
            connectionDate = connectionDate,
            messageContent = content,
            onSent = onSent,
            messageInput = draftMessage.value,
            quietSendAction = QuietSendAction(
                hapticFeedback = hapticFeedback,
                navigator = navigator,
                consentChecked = isConsentChecked,
            )
        )
    }
}
