/*
 * Builds the date screen's top bar: the title carries the other person's first name, the back icon
 * runs the navigator's back callback, and the chat button opens the conversation through
 * ChatOpenAction.
 */
package app.connection.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.topbar.topAppBar
import app.topbar.ButtonAction
import app.topbar.NavigationIcon
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.R

/**
 * Top bar of the date screen, with a back button and a button that opens the chat.
 */
@Composable
fun dateChatSheet(
    publicProfile: UserPublicProfile?,
    callbacks: DatesNavigator?,
    messengerModel: MessengerViewModel?,
    userProfile: UserProfile,
    date: ConnectionDate?,
) {
    // While the profile is null the name is empty, so the title string still formats.
    val with = publicProfile?.firstName ?: ""
    val titleStr = stringResource(R.string.DATE_WITH, with)

    // Remembered per navigator, so recompositions keep the same back handler.
    val backAction = remember(callbacks) {
        SecondaryActionRunner(callbacks)
    }

    // A new ChatOpenAction is built on every recomposition, unlike the remembered back action.
    topAppBar(
        titleStr,
        NavigationIcon.BACK,
        backAction,
        buttonAction = ButtonAction.CHAT,
        navButtonAction2 = ChatOpenAction(
            messengerModel = messengerModel,
            userProfile = userProfile,
            date = date,
            callbacks = callbacks
        )
    )
}
