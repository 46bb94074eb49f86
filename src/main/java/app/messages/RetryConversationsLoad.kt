package app.messages

import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel

class RetryConversationsLoad(private val profile: UserProfile?, private val messengerViewModel: MessengerViewModel) : Function0<Unit> {

    override fun invoke() {
        // With no profile the retry button does nothing. refreshDateDetails reloads the
        // conversations.
        if (profile != null) {
            messengerViewModel.refreshDateDetails(profile.uuid)
        }
    }
}
