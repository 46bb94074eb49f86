/*
 * Sends a date counter proposal from the logged-in user to another profile, invoked as a
 * no-argument callback. Values fixed at construction go to buildMessageContent together with the
 * message text and option index, which are read from the two states at call time. The result is
 * passed to sendDateProposal.
 */
package messenger.ui

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel

class SendCounterProposalAction(
    private val messengerViewModel: MessengerViewModel?,
    private val userProfile: UserProfile,
    private val profileUuid: String,
    private val notificationTitle: String,
    private val availabilities: List<AvailabilityOption>?,
    private val selectedAvailabilities: List<AvailabilityOption>?,
    private val dateText: String,
    private val timeText: String,
    private val durationText: String,
    private val todayText: String,
    private val tonightText: String,
    private val messageState: MutableState<String>,
    private val optionState: MutableState<Int>
) : Function0<Unit> {

    override fun invoke() {
        // Nothing happens when the view model is null.
        messengerViewModel?.apply {
            val loggedInUserProfileUuid = userProfile.uuid
            val avail = availabilities
            val selected = selectedAvailabilities
            // Read when invoked rather than when constructed, so the latest edit is sent.
            val messageText = messageState.value
            // The option index comes from optionState through getIntState.
            val messageContent = buildMessageContent(
                getIntState(optionState),
                messageText,
                dateText,
                timeText,
                durationText,
                todayText,
                tonightText,
                avail,
                selected
            )
            sendDateProposal(
                loggedInUserProfileUuid,
                profileUuid,
                notificationTitle,
                messageContent
            )
        }
    }
}
