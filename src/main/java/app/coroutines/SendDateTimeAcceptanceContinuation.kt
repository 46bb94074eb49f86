package app.coroutines

import app.models.Success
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

/**
 * Creates the date request first and sends the message only if that succeeds. Every path except a
 * missing conversation ends back at READY after 300 ms.
 */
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
    viewModel.setSendStatus(SendStatus.SENDING)
    var sendStatus = SendStatus.SEND_FAILED
    val conversation = viewModel.selectedConversation
    // With no selected conversation, only screenState is set to SEND_FAILED. The function returns
    // before the READY reset.
    if (conversation == null) {
        Timber.d("sendDateTimeAcceptanceMessage(): selectedConversation is null")
        viewModel.screenState.value = sendStatus
        return
    } else {
        val acceptDateTimeTemplate = ConnectionDateRequestTemplate(
            profileUUID,
            requestUUID,
            title,
            conversation.conversationUUID,
            userProfile.profileUUID,
            userProfile.firstName,
            authorName,
            authorUrl,
            availabilityBlock.dateSlotStart,
            availabilityBlock.dateSlotEnd,
            selectedTime,
            availabilityBlock.timezone
        )

        val connCreateCall = withContext(Dispatchers.IO) {
            viewModel.eventRepository.createConnectionDateRequest(acceptDateTimeTemplate)
        }

        if (connCreateCall !is Success<*>) {
            Timber.d("sendDateTimeAcceptanceMessage(): Failed to create Connection Date request")
            viewModel.setSendStatus(sendStatus)
        } else {
            Timber.d("sendDateProposalMessage(): Connection Date Request created successfully")
            // The recipient is the participant the user is not. If the user matches neither,
            // participantOne receives it.
            val recipientId = if (userProfile.profileUUID == conversation.participantOneUUID) {
                conversation.participantTwoUUID
            } else {
                conversation.participantOneUUID
            }

            val sendCall = withContext(Dispatchers.IO) {
                viewModel.messengerRepository.sendMessage(userProfile.profileUUID, conversation.conversationUUID, recipientId, messageContent)
            }

            if (sendCall is Success<*>) {
                Timber.d("sendDateTimeAcceptanceMessage(): Message sent successfully")
                viewModel.refreshConversation(userProfile.profileUUID)
                viewModel.refreshDateDetails(userProfile.profileUUID)
                sendStatus = SendStatus.SENT
            } else {
                Timber.d("sendDateTimeAcceptanceMessage(): Message send failed")
            }
            // A send failure after the request was created still reports SEND_FAILED. The created
            // request is left in place here.
            viewModel.setSendStatus(sendStatus)
        }
    }

    delay(300)
    viewModel.setSendStatus(SendStatus.READY)
}
