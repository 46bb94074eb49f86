/*
 * Builds the profile screen of the other participant in the selected conversation. It works out
 * that participant's uuid, asks UserViewModel to load their public profile when the one it holds
 * belongs to someone else, and lays out a top bar with a back button over ProfileContent, whose
 * header is the date front layer. A held profile is used only once its uuid matches, so another
 * user's profile is not shown while the load runs.
 */
package app.nav2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.connection.ui.dateFrontLayer
import app.messages.NavActions
import app.messages.otherUserName
import app.messages.otherUserUuid
import app.profile.ProfileContent
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import io.pellario.tbc.viewmodel.MessengerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

/**
 * Content of the date profile route, opened from a conversation: the profile of the other
 * participant of the selected conversation, headed by the answers the two recorded for each other.
 */
@Composable
fun DateProfileRoute(
    loggedInUser: LoggedInUserViewModel,
    analyticsViewModel: AnalyticsViewModel,
    answersViewModel: AnswersViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    messengerViewModel: MessengerViewModel,
    staticDataViewModel: StaticDataViewModel,
    userViewModel: UserViewModel,
    conversationNavActions: NavActions,
) {
    // Nothing is shown until a logged-in profile exists.
    loggedInUser.getUserProfile()?.let { profile ->
        val conversation = messengerViewModel.selectedConversation()
        // Empty without a selected conversation.
        val otherUuid = otherUserUuid(profile.uuid, conversation)
        // The conversation's date details feed the header and decide whether media is shown.
        val date = messengerViewModel.dateDetails()
        // Keyed on the uuid, so the load check runs again only when the other participant changes,
        // not on every recomposition.
        LaunchedEffect(otherUuid) {
            // Skips the load when no participant is known or the held profile is already theirs,
            // so coming back to the same profile does not reload it.
            if (otherUuid.isNotEmpty() && userViewModel.getProfile()?.uuid != otherUuid) {
                userViewModel.loadProfile(otherUuid)
            }
        }
        // Null until the loaded profile is this participant's; ProfileContent and the header get
        // null meanwhile.
        val publicProfile = userViewModel.getProfile()?.takeIf { it.uuid == otherUuid }
        Column(modifier = Modifier.fillMaxSize()) {
            topAppBar(
                title = otherUserName(profile.uuid, conversation),
                navButtonType = NavigationIcon.BACK,
                navButtonAction = conversationNavActions.navigateUp,
            )
            // weight(1f) gives the profile all the height left under the top bar.
            Box(modifier = Modifier.weight(1f)) {
                // Media is shown only when the logged-in user is user1 of the date; with no date
                // details the comparison is with null, so showMedia is false.
                ProfileContent(
                    user = publicProfile,
                    header = {
                        dateFrontLayer(
                            conversationDate = date,
                            linkedPubProfileId = otherUuid.takeIf { it.isNotEmpty() },
                            loggedInUserProfile = profile,
                            publicProfile = publicProfile,
                            analyticsViewModel = analyticsViewModel,
                            answersViewModel = answersViewModel,
                            audioPlayerViewModel = audioPlayerViewModel,
                            loggedInUserViewModel = loggedInUser,
                        )
                    },
                    showMedia = profile.uuid == date?.user1UUID,
                    audio = audioPlayerViewModel,
                    staticVM = staticDataViewModel,
                    userViewModel = userViewModel,
                )
            }
        }
    }
}
