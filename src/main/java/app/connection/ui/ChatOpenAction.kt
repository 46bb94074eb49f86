/*
 * Callable used as the top bar's chat button: it asks the messenger model to open the date's
 * conversation, then runs the navigator's conversation callback.
 */
package app.connection.ui

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.MessengerViewModel

class ChatOpenAction(
    private val messengerModel: MessengerViewModel?,
    private val userProfile: UserProfile,
    private val date: ConnectionDate?,
    private val callbacks: DatesNavigator?,
) : () -> Unit {
    override fun invoke(): Unit {
        // With no date the date id is an empty string; a null model skips this call, but the
        // callback below still runs.
        messengerModel?.openConversationByDate(
            loggedInUserProfileUUID = userProfile.uuid,
            dateUUID = date?.uuid ?: ""
        )
        callbacks?.conversationAction?.invoke()
    }
}
