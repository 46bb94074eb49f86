/*
 * No-argument callback that only reports the stored message type through trackSentMessageType with
 * the analytics model.
 */
package messenger.ui

import io.pellario.tbc.model.MessageContentType
import io.pellario.tbc.viewmodel.AnalyticsViewModel

class SendProposalAction(val messageType: MessageContentType, val analyticsModel: AnalyticsViewModel) : () -> Unit {
    override fun invoke() {
        trackSentMessageType(messageType, analyticsModel)
    }
}
