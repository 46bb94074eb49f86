/*
 * Sends a date proposal by matching the user with a MATCHED like that carries the message. The
 * screen state goes from SENDING to SENT or SEND_FAILED, and back to READY after 300 ms. The match
 * runs on the IO dispatcher. On success its returned conversation becomes the selected one, and
 * conversation and date details are refreshed for profileUUID.
 */
package app.coroutines

import app.models.Success
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.template.LikeStatus
import io.pellario.tbc.model.template.LikeTemplate
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CoroutineScope.sendDateProposalMessage(
    viewModel: MessengerViewModel,
    profileUUID: String,
    conversationUUID: String,
    messageUUID: String,
    messageContent: MessageContent
) {
    viewModel.setScreenState(SendStatus.SENDING)
    val matchTemplate = LikeTemplate(
        profileUUID,
        conversationUUID,
        LikeStatus.MATCHED,
        title = messageUUID,
        message = messageContent
    )
    val matchCall = withContext(Dispatchers.IO) {
        viewModel.userRepository.matchUser(matchTemplate)
    }

    // Used only on the failure path.
    val sendStatus = SendStatus.SEND_FAILED
    if (matchCall is Success) {
        Timber.d("sendDateProposalMessage(): Message sent successfully")
        val conversation = matchCall.data as Conversation
        viewModel.selectedConversation.value = conversation
        viewModel.refreshConversation(profileUUID)
        viewModel.refreshDateDetails(profileUUID)
        viewModel.setScreenState(SendStatus.SENT)
        viewModel.isSupportChat(true)
    } else {
        Timber.d("sendDateProposalMessage(): Message send failed")
        viewModel.setScreenState(sendStatus)
    }

    // Holds SENT or SEND_FAILED for 300 ms before READY.
    delay(300)
    viewModel.setScreenState(SendStatus.READY)
}
