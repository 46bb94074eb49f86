/*
 * Renders the answers of a date only when both the date and the linked public profile id are set,
 * and otherwise renders nothing. It passes PlaybackAnswersView the two participant ids, ordered by
 * whether the logged-in user is the date's user1. The view models pass through unchanged.
 */
package app.connection.ui

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import androidx.compose.runtime.Composable
import app.audio.ui2.PlaybackAnswersView

/** Front layer of the date screen: the recorded answers of the date's two participants. */
@Composable
fun dateFrontLayer(
    conversationDate: ConnectionDate?,
    linkedPubProfileId: String?,
    loggedInUserProfile: UserProfile?,
    publicProfile: UserPublicProfile?,
    analyticsViewModel: AnalyticsViewModel?,
    answersViewModel: AnswersViewModel?,
    audioPlayerViewModel: AudioPlayerViewModel?,
    loggedInUserViewModel: LoggedInUserViewModel?
) {
            val date = conversationDate
            val fallbackName = linkedPubProfileId
            if (date != null && fallbackName != null) {

                // Throws if the profile is null while the date and id are set. Its uuid is what
                // gets compared with date.user1UUID.
                val profile = loggedInUserProfile!!
                val userName = profile.uuid
                // Example: when the logged-in uuid equals user1UUID, forProfileUUID is that uuid
                // and byProfileUUID is the linked id. For any other uuid the two swap.
                val isUser1 = userName == date.user1UUID
                val first = if (isUser1) userName else fallbackName
                val second = if (isUser1) fallbackName else userName
                // A name is passed only in the user1 case, falling back to an empty string when
                // the public profile or its first name is null.
                val uuidToNameMap = if (isUser1) publicProfile?.firstName ?: "" else null

                PlaybackAnswersView(
                    forProfileUUID = first,
                    byProfileUUID = second,
                    name = uuidToNameMap,
                    showTitle = false,
                    title = null,
                    analyticsViewModel = analyticsViewModel,
                    answersViewModel = answersViewModel,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    onTitleSelected = null
                )
            }
}
