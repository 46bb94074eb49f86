/*
 * Accepts a proposed date time in two steps on the IO dispatcher. It first creates a connection
 * date request from the selected slot and time, then sends messageContent to the other participant
 * of the selected conversation. The screen state moves from SENDING to SENT only when both steps
 * succeed, otherwise to SEND_FAILED, and then returns to READY after 300 ms.
 */
package app.coroutines

import app.models.Success
import app.repository.createConnectionDateRequest
import app.repository.sendMessage
import io.pellario.tbc.model.AvailabilitySlot
import io.pellario.tbc.model.MessageContent
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.template.ConnectionDateRequestTemplate
import io.pellario.tbc.viewmodel.MessengerViewModel
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CoroutineScope.sendDateTimeAcceptanceMessage(
    viewModel: MessengerViewModel,
    profileUUID: String,
    requestUUID: String,
    title: String,
    userProfile: UserProfile,
    authorName: String,
    authorUrl: String,
    availabilityBlock: AvailabilitySlot,
    selectedTime: LocalDateTime,
    messageContent: MessageContent
) {
    viewModel.setScreenState(SendStatus.SENDING)
    // Starts as failed and becomes SENT only after the message is sent.
    var sendStatus = SendStatus.SEND_FAILED
    val conversation = viewModel.selectedConversation.value
    if (conversation == null) {
        Timber.d("sendDateTimeAcceptanceMessage(): selectedConversation is null")
        viewModel.setScreenState(sendStatus)
        // This early return skips the final delay and READY reset, so the state is left at
        // SEND_FAILED.
        return
    } else {
        val acceptDateTimeTemplate = ConnectionDateRequestTemplate(
            profileUUID,
            requestUUID,
            title,
            conversation.uuid,
            userProfile.uuid,
            userProfile.firstName,
            authorName,
            authorUrl,
            availabilityBlock.start,
            availabilityBlock.end,
            selectedTime,
            availabilityBlock.timezone
        )

        val connCreateCall = withContext(Dispatchers.IO) {
            createConnectionDateRequest(viewModel.eventRepository, acceptDateTimeTemplate)
        }

        // If the request is not created, no message is sent.
        if (connCreateCall !is Success<*>) {
            Timber.d("sendDateTimeAcceptanceMessage(): Failed to create Connection Date request")
            viewModel.setScreenState(sendStatus)
        } else {
            Timber.d("sendDateProposalMessage(): Connection Date Request created successfully")
            // The recipient is whichever participant is not the user: if userProfile.uuid equals
            // participantUUID1, participantUUID2 gets the message, and any other uuid sends to
            // participantUUID1.
            val recipientId = if (userProfile.uuid == conversation.participantUUID1) {
                conversation.participantUUID2
            } else {
                conversation.participantUUID1
            }

            val sendCall = withContext(Dispatchers.IO) {
                viewModel.messengerRepository.sendMessage(userProfile.uuid, conversation.uuid, recipientId, messageContent)
            }

            if (sendCall is Success<*>) {
                Timber.d("sendDateTimeAcceptanceMessage(): Message sent successfully")
                viewModel.refreshConversation(userProfile.uuid)
                viewModel.refreshDateDetails(userProfile.uuid)
                sendStatus = SendStatus.SENT
            } else {
                Timber.d("sendDateTimeAcceptanceMessage(): Message send failed")
            }
            viewModel.setScreenState(sendStatus)
        }
    }

    // Reached after either outcome of the request, so SENT or SEND_FAILED shows for 300 ms.
    delay(300)
    viewModel.setScreenState(SendStatus.READY)
}
